/*
 * Empty class with no fields or methods.
 */
package cn.prirotec.hotel.circle.bean;

public class PraiseBean {
}
