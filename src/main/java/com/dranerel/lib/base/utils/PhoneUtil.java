package com.dranerel.lib.base.utils;

/**
 * 手机号与码的校验（utils 包）：同 com.dranerel.lib.base.util.PhoneUtil。
 */
public class PhoneUtil extends com.dranerel.lib.base.util.PhoneUtil {
}
