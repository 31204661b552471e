/*
 * Carries the result of an app update check: version, download link, change log, platform type and
 * two update flags.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanAppUpdate extends BaseResponse {

    // data
    public Update data;

    public static class Update {
        public int id;
        public String version;  //版本号
        public String link;     //下载链接
        public String log;      //版本更新信息
        public String type;       //平台类型
        /**
         * Both update flags are Strings rather than booleans, so callers must compare their text.
         */
        public String updateSystem;       //是否可更新版本
        public String updateSystemForce;    //是否可强制更新版本
    }
}
