/*
 * Response type describing a theme skin. Data pairs a version number with Content, which holds
 * background and selected-word color strings, a list of top icon items, and bottom icons split
 * into checked and unchecked Item lists, each Item being an icon string with a description.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanThemeSkin extends BaseResponse {

    public Data data;

    public static class Data {
        public int version;
        public Content content;
    }

    public static class Content {
        public String topBackGround;
        public String botBackGround;
        public String selectWordColor;
        public List<Item> topIcons;
        public BotIcons botIcons;
    }

    public static class BotIcons {
        public List<Item> checked;
        public List<Item> unchecked;
    }

    public static class Item {
        public String icon;
        public String desc;
    }

}
