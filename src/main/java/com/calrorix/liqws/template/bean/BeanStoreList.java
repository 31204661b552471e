/*
 * Response type for a list of stores, where data holds a StoreList and its list holds one
 * StoreListInfo per store.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;

public class BeanStoreList extends BaseResponse{
	
	public StoreList data;
	
	public static class StoreList {
		public ArrayList<StoreListInfo> list;
	}
	
	//附近门店列表信息
	public static class StoreListInfo {
		public String shopName;
		public String shopId;
		public String address;
		public String phone;
		public String manager;
		public String shopHours;
		/**
		 * Distance, latitude and longitude are kept as strings, so callers must parse them before
		 * using them as numbers.
		 */
		public String distance;
		public String shopType;
		public String salesPromotion;
		public String serviceInformation;
		public String shopperNotice;
		public String latitude;
		public String longitude;
	}
	
	
}
