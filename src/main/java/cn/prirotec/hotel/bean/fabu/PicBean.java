/*
 * Declares an empty class with no fields or methods.
 */
package cn.prirotec.hotel.bean.fabu;

public class PicBean {}
