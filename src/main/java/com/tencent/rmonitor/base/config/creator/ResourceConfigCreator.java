/*
 * Resolves resource-monitoring plugin names to new PluginConfig instances through independent
 * checks. Each check returns at once, so their order does not change the result. Unknown or null
 * names get null, and createConfig returns null for every input.
 */
package com.tencent.rmonitor.base.config.creator;

import com.tencent.bugly.proguard.NetQualityConfig;
import com.tencent.gaya.foundation.internal.BatteryElementConfig;
import com.tencent.gaya.foundation.internal.Config;
import com.tencent.gaya.foundation.internal.ConfigCreator;
import com.tencent.gaya.foundation.internal.PluginConfig;
import com.tencent.gaya.foundation.internal.TrafficDetailConfig;

public class ResourceConfigCreator implements ConfigCreator {
    @Override
    public Config createConfig(String pluginName) {
        return null;
    }

    @Override
    public PluginConfig createPluginConfig(String pluginName) {
        if ("traffic_detail".equals(pluginName)) {
            return new TrafficDetailConfig();
        }
        if ("net_quality".equals(pluginName)) {
            return new NetQualityConfig();
        }
        if ("battery_element".equals(pluginName)) {
            return new BatteryElementConfig();
        }
        // This line is reached for any name that none of the three checks match, including null.
        return null;
    }
}
