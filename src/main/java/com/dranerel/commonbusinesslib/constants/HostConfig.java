/*
 * Re-reads the stored server choice into AppConstants after the user switches environments.
 */
package com.dranerel.commonbusinesslib.constants;

/**
 * 切换服务器环境后重新取地址。
 */
public class HostConfig {

    public static void refresh() {
        AppConstants.init();
    }
}
