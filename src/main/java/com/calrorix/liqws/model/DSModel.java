/*
 * Shared result holder for protocol replies, with public fields written directly: the protocols
 * here fill list with items, temp with a single object and code with a string, and leave the rest
 * untouched.
 */
package com.calrorix.liqws.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Describe：数据源，承载接口返回的数据
 */
public class DSModel<T> implements Serializable {

    public List<T> list;
    public List<T> listTwo;
    public List<T> listThree;
    public List<T> listFour;
    /**
     * Single parsed object, such as a user, as opposed to the item lists.
     */
    public T temp;
    public String code;
    public String message;
    public String pageCount;// 总页数
    public float price;// 金额价格,当前金额，优惠金额
    public float price1;// 当前邮费
    public Object obj, obj2, obj3, obj4, obj5; // 扩展属性
    public int status;
    public long lStatus;
    public int total;//商品总数
    public String pageNow;
    public JSONObject jsonObject;
    public String json;
    public String info;
    public int dayTopHot;// 首页今日热销今日统计数量
    public int noticeNum;// 首页消息、公告数量
    public String backgroundColor;// 初始加载的背景颜色
    public String backgroundImg;// 初始加载的背景图片

}
