/*
 * Wraps a PackageManager so a given component, such as an activity-alias launcher entry, can be
 * switched on or off while the app runs.
 */
package com.calrorix.liqws.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * 启动管理工具类
 * 
 */
public class LunchUtils {
	private PackageManager mPm;

	public LunchUtils(PackageManager pm) {
		mPm = pm;
	}

	/**
	 * 启用main函数入口 此处针对activity--alias
	 * 
	 * @param componentName
	 */
	public void enableComponent(ComponentName componentName) {
		// DONT_KILL_APP applies the new state without the system stopping the app's process.
		mPm.setComponentEnabledSetting(componentName,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * 屏蔽已启用的main函数入口 此处针对activity--alias
	 * 
	 * @param componentName
	 */
	public void disableComponent(ComponentName componentName) {
		mPm.setComponentEnabledSetting(componentName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}
}
