/*
 * Shows a screen with a fixed title, a back button that finishes the activity, and the app's
 * version name read from the package manager.
 */
package com.calrorix.liqws.template.my.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.calrorix.liqws.R;

/**
 * 设置页的“关于我们”：应用名与版本号。
 */
public class AboutMeActivity extends ApActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_about_me);
        ((TextView) findViewById(R.id.tv_common_name)).setText(getString(R.string.module_about_title));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts empty, so a failed lookup still formats the version template with an empty value
        // instead of failing.
        String version = "";
        try {
            // Flag 0 asks for the basic package info only, which already includes versionName.
            // That field can be null, which the setText below turns into empty text.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本号时只显示应用名
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.module_about_version, version == null ? "" : version));
    }
}
