package com.calrorix.liqws.template.bean.commercial;

/**
* 功    能：Eventbus 传递消息的通用bean
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class CommonMessage {

    public String message;
    
    /**
     * Message text is stored as given; null is not rejected.
     */
    public CommonMessage(String msg) {
        this.message = msg;
    }
}
