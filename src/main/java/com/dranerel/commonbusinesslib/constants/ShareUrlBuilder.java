/*
 * Appends the sharer's id to a link as the shareUin parameter.
 */
package com.dranerel.commonbusinesslib.constants;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 分享链接：在原链接上带上分享人的用户 id（shareUin），已带时不重复。
 */
public class ShareUrlBuilder {

    public static String build(String url, String userId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(userId) || url.contains("shareUin=")) {
            return url;
        }
        // For example, build("a.html?x=1", "42") gives "a.html?x=1&shareUin=42"; the id is
        // URL-encoded.
        return url + (url.contains("?") ? "&" : "?") + "shareUin=" + Uri.encode(userId);
    }
}
