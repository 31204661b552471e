/*
 * Four constant supplier types, with no fields or methods of their own.
 */
package com.calrorix.liqws.enuml;

/**
 * 供应商类型
 *
 */
public enum EnumSupplierType {

    N,
    NS,
    W,
    PS;
}
