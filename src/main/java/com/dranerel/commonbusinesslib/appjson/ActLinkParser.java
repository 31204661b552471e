/*
 * Pulls an AppJson out of a link's appjson parameter, returning null for empty links, links
 * without it, or unparsable ones.
 */
package com.dranerel.commonbusinesslib.appjson;

import android.net.Uri;
import android.text.TextUtils;

import com.dranerel.lib.bean.AppJson;

/**
 * 解析活动链接：带 appjson 参数的链接（https://app.shop.example/?appjson={...}）给出其中的 AppJson，
 * 其他链接（普通网页）给出 null。
 */
public class ActLinkParser {

    public static final String PARAM = "appjson";

    public static AppJson parse(String link) {
        if (TextUtils.isEmpty(link) || !link.contains(PARAM)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(link);
            // Opaque URIs such as mailto: have no readable query. They, and links whose parameter
            // Uri does not find, go to a raw search after "appjson=" that decodes the rest of the
            // string.
            String json = uri.isOpaque() ? null : uri.getQueryParameter(PARAM);
            if (json == null) {
                int i = link.indexOf(PARAM + "=");
                json = i < 0 ? null : Uri.decode(link.substring(i + PARAM.length() + 1));
            }
            return AppJsonParser.parse(json);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
