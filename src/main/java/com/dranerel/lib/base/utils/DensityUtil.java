package com.dranerel.lib.base.utils;

/**
 * dp 与 px 的换算（utils 包）：同 com.dranerel.lib.base.util.DensityUtil。
 */
public class DensityUtil extends com.dranerel.lib.base.util.DensityUtil {
}
