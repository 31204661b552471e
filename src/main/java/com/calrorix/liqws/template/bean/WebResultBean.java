/*
 * Pairs a callback function name with the result strings passed to the constructor as varargs.
 */
package com.calrorix.liqws.template.bean;

public class WebResultBean {

  public String cbFunname;// 回调函数名
  public String[] results;// 需要传递给web的结果值

  public WebResultBean(String _cbFunname, String... _results) {
    cbFunname = _cbFunname;
    // The varargs array is stored as given, so a call with no extra arguments leaves results as an
    // empty array.
    results = _results;
  }
}
