/*
 * Application class that sets up SDKs early, records whether it runs in the main process, builds
 * request headers and reacts to API responses. attachBaseContext installs MultiDex and calls
 * UMConfigure and PlatformConfig before onCreate runs. onCreate stores the main-process check in
 * the inherited initialized flag, and getHeaders reads it: outside the main process the A-SID
 * header is read through a content provider, falling back to the sid in UserPrefs. onResponse
 * clears stored login data on a not-logged-in code or a logged-out status, and saves the uin from
 * user info before updating push tags.
 */
package com.calrorix.liqws.base.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.multidex.MultiDex;

import com.dranerel.commonbusinesslib.base.application.BaseApplication;
import com.dranerel.commonbusinesslib.constants.Constants;
import com.dranerel.commonbusinesslib.constants.RequestHeader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.Jpush.manager.JpushManager;
import com.calrorix.liqws.template.bean.BeanLoginStatus;
import com.calrorix.liqws.template.bean.BeanUserInfo;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.List;

/**
 *  ApApplication继承BaseApplication，实现应用级的具体业务处理
 */
public class ApApplication extends BaseApplication {



    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the application has a base context; MultiDex.install is placed
        // here, before onCreate, so classes in secondary dex files can load during the rest of
        // startup.
        super.attachBaseContext(base);
        MultiDex.install(this);
        logEnabled = false;
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        //友盟分享
        PlatformConfig.setWeixin(Constants.WX_APP_ID, "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void onCreate() {
        // The main-process check below runs once and is kept in the inherited initialized flag,
        // which getHeaders reads on every request.
        super.onCreate();
        //是否主进程的标志位
        initialized = isMainProcess(this, android.os.Process.myPid());
        //极光配置
        JpushManager.getInstance(this).init();
        UserPrefs.setFlag(false);
    }

    /**
     *各接口失败后的后续处理
     */
    @Override
    public void onResponse(BaseResponse bean, boolean is2Login) {
        // The not-logged-in code is checked before the bean type, so a BeanUserInfo or
        // BeanLoginStatus carrying that code only clears login data.
        if (bean.isNotLoginCode()) {
            UserPrefs.clearLoginInfo();//用户返回未登录信息，这个时候就是登出状态
            if (is2Login) { //是否需要重新登陆
                Intent intent = new Intent(getAppContext(), UserLoginActivity.class);
                intent.putExtra("ENTER_FLAG", "ENTER_FROM_RESULT");
                // NEW_TASK is needed because the start comes from the application context, not an
                // activity; CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task
                // and drops the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                getAppContext().startActivity(intent);
            }
        } else if (bean instanceof BeanUserInfo) {
            if (((BeanUserInfo) bean).data != null) { //用户信息不为空
                UserPrefs.setUin(((BeanUserInfo) bean).data.uin);
                JpushManager.getInstance(this).updateTags();
            }
        } else if (bean instanceof BeanLoginStatus) {//未登录则清除登录状态
            if (!((BeanLoginStatus) bean).isLogin()) {
                UserPrefs.clearLoginInfo();
            }
        }
    }

    /**
     * 请求头
     */
    @Override
    public HashMap<String, String> getHeaders() {
        if (LogUtil.isDebug) {
            LogUtil.i("sIsMainProcess: " + initialized);
        }

        HashMap<String, String> header = RequestHeader.create(this);
        if (!initialized) {
            header.put("A-SID", queryProviderValue(this, String.format("content://com.calrorix.liqws.provider/%s", "cache/sid"), UserPrefs.getSid()));
        }
        return header;
    }

    /**
     * 判断当前是否运行在主进程
     */
    public static boolean isMainProcess(Context context, int pid) {
        // Returns false when there is no ActivityManager or the pid is not listed. Both the pid
        // and the exact name "com.calrorix.liqws" must match, so a process named
        // "com.calrorix.liqws:push" returns false.
        boolean isMainProcess = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process != null && pid == process.pid) {
                    if ("com.calrorix.liqws".equals(process.processName)) {
                        isMainProcess = true;
                        break;
                    }
                }
            }
        }
        return isMainProcess;
    }

    /**
     * 从provider里面查询某个值
     */
    private static String queryProviderValue(Context context, String uri, String defaultValue) {
        // Returns defaultValue when the cursor is null or empty or when reading throws; otherwise
        // returns the CCV column of the first row, which is null if the stored value is null.
        Uri sidUri = Uri.parse(uri);
        String result = defaultValue;
        Cursor cursor = context.getContentResolver().query(sidUri, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // A new cursor sits before the first row, so it has to be moved there before
                // getString.
                if (!cursor.isFirst()) {
                    cursor.moveToFirst();
                }
                int index = cursor.getColumnIndex("CCV");
                result = cursor.getString(index);
            }
        } catch (Exception e) {
            if (LogUtil.isDebug) {
                e.printStackTrace();
            }
        } finally {
            // Closed in finally so the cursor is released both after a read and after a caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
