/*
 * Holds the app's server addresses. BASE_URL and REPORT_REPORT_URL start as release values and are
 * reset by init from the stored server choice, so code that reads them before init sees the
 * release addresses.
 */
package com.dranerel.commonbusinesslib.constants;

import com.dranerel.commonbusinesslib.utils.UserPrefs;

/**
 * 应用的地址与标识。init() 按所选服务器环境（HostStatus）取接口地址。
 */
public class AppConstants {

    public static final String RELEASE_URL = "https://o2o.store.example/";
    public static final String DEBUG_URL = "https://o2o.example/";
    public static final String WEB_URL = "https://o2o.shop.example/";

    public static String BASE_URL = RELEASE_URL;
    public static String REPORT_REPORT_URL = RELEASE_URL + "bd-report/api/report";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** 积分说明页 */
    public static final String POINT_EXPLAIN = WEB_URL + "html/pointExplain.html";

    public static void init() {
        // Any status other than DEBUG selects the release server, including the fallback for an
        // unknown stored value.
        BASE_URL = UserPrefs.getHostStatus() == HostStatus.DEBUG ? DEBUG_URL : RELEASE_URL;
        REPORT_REPORT_URL = BASE_URL + "bd-report/api/report";
    }
}
