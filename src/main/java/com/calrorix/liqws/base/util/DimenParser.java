/*
 * Returns whatever base.utils.DimenParser.parse returns for the same string.
 */
package com.calrorix.liqws.base.util;

/**
 * 同 {@link com.calrorix.liqws.base.utils.DimenParser}（这一包名下的调用方）。
 */
public class DimenParser {

    public static int parseDimen(String value) {
        return com.calrorix.liqws.base.utils.DimenParser.parse(value);
    }
}
