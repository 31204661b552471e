/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.calrorix.liqws.template.bean.user;

public class LogOutRefreshBean {
}
