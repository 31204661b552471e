/*
 * An empty class with no fields or methods, so its instances carry no values.
 */
package com.calrorix.liqws.template.bean.my;

public class UpdateUserInfoDataBean {
}
