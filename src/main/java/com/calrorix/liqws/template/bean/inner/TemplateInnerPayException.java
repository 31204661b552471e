/*
 * Holds one success flag, false by default, and extends no exception type.
 */
package com.calrorix.liqws.template.bean.inner;

public class TemplateInnerPayException {
    public boolean isSuccess;
}
