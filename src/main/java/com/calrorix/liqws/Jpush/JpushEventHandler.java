/*
 * Opens a tapped push's link through ActLinkNavigator. A null bean, a null activity or an empty
 * link leaves the screen unchanged.
 */
package com.calrorix.liqws.Jpush;

import android.app.Activity;
import android.text.TextUtils;

import com.calrorix.liqws.Jpush.bean.JPushBean;
import com.calrorix.liqws.appjson.ActLinkNavigator;

/**
 * 点开的推送：有链接时按活动链接（或网页）打开。
 */
public class JpushEventHandler {

    public static void onJPushEvent(JPushBean bean, Activity activity) {
        if (bean != null && activity != null && !TextUtils.isEmpty(bean.link)) {
            ActLinkNavigator.open(activity, bean.link);
        }
    }
}
