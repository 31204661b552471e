/*
 * Response bean holding a list of title entries, each made of a title, a type and a code.
 */
package com.calrorix.liqws.template.bean.commercial;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
* 功    能：专场的城市配置接口
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class ConfigBean extends BaseResponse{
    
    public List<Data> data;
    
    public static class Data {
        public String title;
        public String titleType;
        public String titleCode;
        
        /**
         * The parameter order is type, title, code, which differs from the field order, so callers
         * must pass the type first.
         */
        public Data(String type, String title, String code) {
            this.titleType = type;
            this.title = title;
            this.titleCode = code;
        }
    }

}
