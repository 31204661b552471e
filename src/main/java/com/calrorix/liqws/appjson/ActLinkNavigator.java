/*
 * Routes a link to a screen. navigate asks ActLinkParser for an AppJson, then opens product detail
 * for an itemCode or a web page for a url. open falls back to a plain web page only when the link
 * does not parse at all. Every launch goes through start. openLink, openWebLink and openWithTitle
 * only forward to open or openWebPage.
 */
package com.calrorix.liqws.appjson;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;
import com.dranerel.commonbusinesslib.appjson.ActLinkParser;
import com.dranerel.lib.bean.AppJson;

/**
 * 打开活动链接：应用内链接（appjson）的商品编码 itemCode 打开商品详情，其 url 打开网页；普通链接打开网页
 * （TWebActivity，可带标题）。
 */
public class ActLinkNavigator {

    /** 是应用内链接并已打开时返回 true */
    public static boolean navigate(Context context, String link) {
        AppJson appJson = ActLinkParser.parse(link);
        // A null context and a link the parser rejects both give false, which lets open decide on
        // the fallback.
        if (context == null || appJson == null) {
            return false;
        }
        String itemCode = appJson.extra.get("itemCode");
        // itemCode is checked first: when extra has both itemCode and url, the product page opens
        // and url is ignored.
        if (!TextUtils.isEmpty(itemCode)) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("EXTRA_ITEM_CODE", itemCode);
            start(context, intent);
            return true;
        }
        String url = appJson.extra.get("url");
        if (!TextUtils.isEmpty(url)) {
            openWebPage(context, appJson.extra.get("title"), url);
            return true;
        }
        return false;
    }

    /** 应用内链接按其内容打开，其他链接作为网页打开 */
    public static void open(Context context, String link) {
        // A link that parses but has neither itemCode nor url opens nothing, because the fallback
        // needs parse to return null.
        if (!navigate(context, link) && !TextUtils.isEmpty(link) && ActLinkParser.parse(link) == null) {
            openWebPage(context, "", link);
        }
    }

    public static void openLink(Context context, String link) {
        open(context, link);
    }

    public static void openWebPage(Context context, String title, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TWebActivity.class);
        intent.putExtra("url", url);
        // Without a title the extra is left out entirely, rather than set to an empty string.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        start(context, intent);
    }

    public static void openWebLink(Context context, String title, String url) {
        openWebPage(context, title, url);
    }

    public static void openWithTitle(Context context, String title, String url) {
        openWebPage(context, title, url);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
