/*
 * Five constant promotion order types, with no fields or methods of their own.
 */
package com.calrorix.liqws.enuml;

/**
 * 促销单类型枚举
 *
 */
public enum EnumPromoType {
    MZ,
    MG,
    GT,
    CP,
    HD;
}
