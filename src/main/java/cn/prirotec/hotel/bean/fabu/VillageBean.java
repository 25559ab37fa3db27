/*
 * Marks an otherwise empty class as Serializable, with no fields or methods.
 */
package cn.prirotec.hotel.bean.fabu;

import java.io.Serializable;

public class VillageBean implements Serializable{
}
