/*
 * JSON-mapped model of a configuration response: a status code, a message and a payload holding an
 * extend string plus a list of config items. Each field is bound to its JSON key through @Json,
 * and each item names its business, module and config by id and key, with an update type, an
 * update time and a string-to-string content map.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.framework.annotation.Json;

import java.util.ArrayList;
import java.util.Map;

public class ConfigResponse extends JsonModel {
    @Json(name = "status")
    public int status;
    @Json(name = "msg")
    public String message;
    @Json(name = "data")
    public ConfigPayload data;

    public ConfigResponse() {
    }
    public ConfigResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public static class ConfigPayload extends JsonModel {
        @Json(name = "extend")
        public String extend;
        @Json(name = "configList")
        public ArrayList<ConfigItem> configList;
    }

    public static class ConfigItem extends JsonModel {
        /**
         * Named values for updateType; the field itself is a plain int, so the model does not
         * restrict it to these three.
         */
        public static final int UPDATE_TYPE_NONE = 0;
        public static final int UPDATE_TYPE_FULL = 1;
        public static final int UPDATE_TYPE_PARTIAL = 2;
        @Json(name = "businessId")
        public String businessId;
        @Json(name = "businessKey")
        public String businessKey;

        @Json(name = "moduleId")
        public String moduleId;
        @Json(name = "moduleKey")
        public String moduleKey;

        @Json(name = "configId")
        public String configId;
        @Json(name = "configKey")
        public String configKey;

        @Json(name = "updateType")
        public int updateType;
        @Json(name = "updateTime")
        public long updateTime;
        /**
         * Content is read through StringMapDeserializer instead of the default mapping for this
         * field.
         */
        @Json(deserializer = StringMapDeserializer.class, name = "content")
        public Map<String, String> content;
    }

    public static class KeyPair extends JsonModel {
        public String key;
        public String value;
    }
}
