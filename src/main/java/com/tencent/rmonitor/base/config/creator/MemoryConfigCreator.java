/*
 * Maps a plugin name to a new memory-related PluginConfig, one fresh instance per call, by exact
 * case-sensitive string match. Unrecognised names get null, and createConfig returns null for
 * every name.
 */
package com.tencent.rmonitor.base.config.creator;

import com.tencent.gaya.foundation.internal.ActivityLeakConfig;
import com.tencent.gaya.foundation.internal.AsanConfig;
import com.tencent.gaya.foundation.internal.Config;
import com.tencent.gaya.foundation.internal.ConfigCreator;
import com.tencent.gaya.foundation.internal.FdLeakConfig;
import com.tencent.gaya.foundation.internal.HprofConfig;
import com.tencent.gaya.foundation.internal.NativeMemoryConfig;
import com.tencent.gaya.foundation.internal.PluginConfig;

public class MemoryConfigCreator implements ConfigCreator {

    @Override
    public Config createConfig(String pluginName) {
        // Only createPluginConfig produces anything, so callers of this method always receive
        // null.
        return null;
    }

    @Override
    public PluginConfig createPluginConfig(String pluginName) {
        // Comparing from the constant side means a null pluginName never throws; it falls through
        // to the final null.
        if ("java_memory_ceiling_hprof".equals(pluginName)) {
            return new HprofConfig();
        } else if ("big_bitmap".equals(pluginName)) {
            // This is the only branch that uses the base PluginConfig constructor with literal
            // arguments instead of a dedicated subclass.
            return new PluginConfig("big_bitmap", false,
                    100, 0.0f, 150);
        } else if ("activity_leak".equals(pluginName)) {
            return new ActivityLeakConfig();
        } else if ("fd_leak".equals(pluginName)) {
            return new FdLeakConfig();
        }else if ("native_memory".equals(pluginName)) {
            return new NativeMemoryConfig();
        }else if("asan".equals(pluginName)){
            return new AsanConfig();
        }
        return null;
    }
}
