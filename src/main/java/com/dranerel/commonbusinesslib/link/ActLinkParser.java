/*
 * Forwards link parsing to the ActLinkParser in the appjson package and returns its AppJson result
 * unchanged.
 */
package com.dranerel.commonbusinesslib.link;

import com.dranerel.lib.bean.AppJson;

/**
 * 活动链接解析（link 包）：同 com.dranerel.commonbusinesslib.appjson.ActLinkParser。
 */
public class ActLinkParser {

    public static AppJson parse(String link) {
        return com.dranerel.commonbusinesslib.appjson.ActLinkParser.parse(link);
    }
}
