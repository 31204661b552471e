/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.calrorix.liqws.template.bean.orderdetails;

public class CancelOrderRefreshBean {
}
