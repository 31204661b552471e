/*
 * Payment-result data with one status typed as Number, so it accepts whole or decimal values.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

public class DataPayResult {
    public Number status;
}
