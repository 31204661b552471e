/*
 * Carries an int action type and a string-to-string parameter map. extra starts as an empty map,
 * so it is non-null unless it is replaced.
 */
package com.dranerel.lib.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内链接（?appjson={"type":...,"extra":{...}}）的内容：动作类型与其参数。
 */
public class AppJson {

    public int type;
    public Map<String, String> extra = new HashMap<>();

    @Override
    public String toString() {
        return "AppJson{type=" + type + ", extra=" + extra + '}';
    }
}
