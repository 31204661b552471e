/*
 * Response type carrying a UserInfo payload, with a toString that prints the payload through the
 * payload's own toString.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.UserInfo;

public class BeanUserInfo extends BaseResponse
{
    public UserInfo data;

    @Override
    public String toString() {
        return "data{" + "Data=" + data + '}';
    }
}
