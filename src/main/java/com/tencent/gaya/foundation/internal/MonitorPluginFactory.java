/*
 * Builds a monitor plugin from a plugin config, using only its name. Each name-matching group is
 * tried in a fixed order: metric, looper, memory, traffic, then page launch. The first non-null
 * result is returned. A null config, an empty name or an unknown name yields null, and only the
 * unknown-name case is logged. The memory group returns objects obtained through getInstance,
 * while every other group constructs a new plugin on each call.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.bugly.battery.plugins.BatteryElementMetricPlugin;
import com.tencent.bugly.battery.plugins.BatteryElementPlugin;
import com.tencent.bugly.battery.plugins.BatteryMetricPlugin;
import com.tencent.bugly.network.NetQualityMonitor;
import com.tencent.bugly.proguard.u4;
import com.tencent.bugly.traffic.TrafficDetailPlugin;
import com.tencent.bugly.traffic.TrafficPlugin;
import com.tencent.rmonitor.asan.AddressSanitizer;
import com.tencent.rmonitor.base.config.DefaultPluginConfig;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.bigbitmap.BigBitmapMonitor;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.fd.FdLeakMonitor;
import com.tencent.rmonitor.looper.LooperMonitor;
import com.tencent.rmonitor.looper.WorkThreadMonitor;
import com.tencent.rmonitor.memory.ceil.MemoryCeilingMonitor;
import com.tencent.rmonitor.memory.leakdetect.MemoryLeakMonitor;
import com.tencent.rmonitor.metrics.MemoryQuantileMonitor;
import com.tencent.rmonitor.metrics.looper.DropFrameMonitor;
import com.tencent.rmonitor.natmem.NatMemMonitor;
import com.tencent.rmonitor.pagelaunch.PageLaunchPlugin;

public class MonitorPluginFactory implements MonitorPluginCreator {

    private static final String LOG_TAG = "RMonitor_init";

    @Override
    public QAPMMonitorPlugin createPlugin(DefaultPluginConfig pluginConfig) {
        if (pluginConfig == null) {
            return null;
        }
        // pluginName is the only config field consulted, so two configs with the same name get the
        // same kind of plugin.
        String pluginName = pluginConfig.pluginName;
        if (TextUtils.isEmpty(pluginName)) {
            return null;
        }

        // Every name string appears in exactly one group, so the order of these checks changes
        // only how many comparisons run, not which plugin is chosen.
        QAPMMonitorPlugin plugin = createMetricPlugin(pluginName);

        if (plugin == null) {
            plugin = createLooperPlugin(pluginName);
        }

        // 内存相关插件
        if (plugin == null) {
            plugin = createMemoryPlugin(pluginName);
        }

        // 流量相关插件
        if (plugin == null) {
            plugin = createTrafficPlugin(pluginName);
        }

        // 首屏时间插件
        if (plugin == null) {
            plugin = createPageLaunchPlugin(pluginName);
        }

        if (plugin == null) {
            // Reached only when no group matched a non-empty name; the failure is logged at info
            // level and null is returned.
            Logger.INSTANCE.i(LOG_TAG, u4.a("create plugin fail {" , pluginName , "}"));
            return plugin;
        }
        return plugin;
    }

    private QAPMMonitorPlugin createPageLaunchPlugin(String pluginName) {
        if ("page_launch".equals(pluginName)) {
            return new PageLaunchPlugin();
        }
        return null;
    }

    /**
     * Besides the two traffic names, this group also answers for the network quality name and the
     * three battery names.
     */
    private QAPMMonitorPlugin createTrafficPlugin(String pluginName) {
        if ("traffic".equals(pluginName)) {
            return new TrafficPlugin();
        }
        if ("traffic_detail".equals(pluginName)) {
            return new TrafficDetailPlugin();
        }
        if ("net_quality".equals(pluginName)){
            return new NetQualityMonitor();
        }
        if ("battery_element".equals(pluginName)) {
            return new BatteryElementPlugin();
        }
        if ("battery_ele_metric".equals(pluginName)) {
            return new BatteryElementMetricPlugin();
        }
        if ("battery_metric".equals(pluginName)) {
            return new BatteryMetricPlugin();
        }
        return null;
    }

    /**
     * Plugins here come from getInstance instead of a constructor, unlike every other group in
     * this class.
     */
    private QAPMMonitorPlugin createMemoryPlugin(String pluginName) {

        if ("activity_leak".equals(pluginName)) {
            return MemoryLeakMonitor.getInstance();
        }
        if ("big_bitmap".equals(pluginName)) {
            return BigBitmapMonitor.getInstance();
        }
        if ("fd_leak".equals(pluginName)) {
            return FdLeakMonitor.getInstance();
        }
        if ("native_memory".equals(pluginName)) {
            return NatMemMonitor.getInstance();
        }
        if ("java_memory_ceiling_hprof".equals(pluginName)) {
            return MemoryCeilingMonitor.getInstance();
        }
        if ("asan".equals(pluginName)) {
            return AddressSanitizer.getInstance();
        }
        return null;
    }

    /**
     * Maps the two looper-related names to newly constructed monitors.
     */
    private QAPMMonitorPlugin createLooperPlugin(String pluginName) {
        if ("looper_stack".equals(pluginName)) {
            return new LooperMonitor();
        }
        if ("work_thread_lag".equals(pluginName)) {
            return new WorkThreadMonitor();
        }
        return null;
    }

    /**
     * "memory_quantile" and "sub_memory_quantile" both produce a MemoryQuantileMonitor, each call
     * creating a separate instance.
     */
    private QAPMMonitorPlugin createMetricPlugin(String pluginName) {
        if ("looper_metric".equals(pluginName)) {
            return new DropFrameMonitor();
        }

        if ("memory_quantile".equals(pluginName)) {
            return new MemoryQuantileMonitor();
        }

        if ("sub_memory_quantile".equals(pluginName)) {
            return new MemoryQuantileMonitor();
        }

        return null;
    }
}
