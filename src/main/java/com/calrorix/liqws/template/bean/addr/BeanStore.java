/*
 * Response holding a list of stores with location, contact, payment and classification details.
 */
package com.calrorix.liqws.template.bean.addr;

import com.alibaba.fastjson.JSONArray;
import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanStore extends BaseResponse {
	public List<BeanStoreItem> data;

	public static class BeanStoreItem {
		public String address;
		public String areaId;
		public String cityId;
		public String cityName;
		public String id;//门店id
		public String image;//		门店图片
		/**
		 * Coordinates are strings here, unlike the doubles in BeanPoiAddress, so they need parsing
		 * before any arithmetic.
		 */
		public String latitude;//		纬度
		/**
		 * Kept as a raw fastjson JSONArray with no typed element class.
		 */
		public JSONArray listXy; //array		坐标点的集合
		public String longitude;//		经度
		public String payType;//		支持的支付方式
		public String pickUpStation;//		自提点
		public String provinceId;
		public String provinceName;
		public int storeCateSys;
		public String storeCode;
		public String storeLevel;
		public String storeName;
		public int storeType;//		门店类型
		public String tel;//电话
	}
}
