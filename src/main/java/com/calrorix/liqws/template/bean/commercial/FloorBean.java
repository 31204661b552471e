/*
 * Response bean whose data is a bare list of integers with no further structure.
 */
package com.calrorix.liqws.template.bean.commercial;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
* 功    能：楼层的实体
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class FloorBean extends BaseResponse{

    public List<Integer> data;
}
