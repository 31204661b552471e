/*
 * Builds the shopping cart model from the reply's Result array. Each element is a store group
 * parsed into a CarModel; its Detail array supplies ProductModels with computed totals and expiry.
 * The optional CartIDs array marks selected items, and the optional PromotionMsgList supplies
 * promotions. Summed quantity becomes noticeNum and the selected totals become price, stored in
 * the one DSModel this instance returns each time.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CarModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.utils.UtilsDate;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车数据解析
 */
public class CarProtocol extends BaseProtocol<DSModel<CarModel>>{
	/**
	 * Reused across calls. If parsing fails, noticeNum and price are reset to 0 and list is empty.
	 */
	private DSModel<CarModel> DSModel;
	private List<CarModel> listData;
	/**
	 * Float accumulator for product quantities, reset each parse and truncated to int for
	 * noticeNum.
	 */
	private float num;

	public CarProtocol(Activity context, OkHttpClient client) {
		super(context, client);
	}

	@Override
	public void getData(String url, Map<String, String> map,IResponseCB<DSModel<CarModel>> target){
		super.getData(url, map, target);

	}

	@Override
	protected DSModel<CarModel> parseJson(JSONObject obj) {
		if (DSModel == null) {
			DSModel = new DSModel<CarModel>();
		}
		// The list is replaced but the DSModel object is shared, so a result returned earlier sees
		// its fields change.
		listData = new ArrayList<CarModel>();
		num = 0;
		try {
			JSONArray arr = new JSONArray(obj.getString("Result"));
				float price = 0;
			for (int i = 0; i < arr.length(); i++) {
				CarModel model = new Gson().fromJson(arr.getString(i), CarModel.class);

				JSONArray array = new JSONArray(arr.getJSONObject(i).getString("Detail"));
				for (int j = 0; j < array.length(); j++) {
					// 每个产品的信息封装
					ProductModel car = new Gson().fromJson(array.getString(j), ProductModel.class);

					// A positive remaining time marks a discount. That time is then turned into an
					// absolute epoch milliseconds value, for example 3600 seconds becomes now plus
					// 3,600,000.
					if(car.getExpirationtime()>0){
						car.setDiscount(true);
					}else {
						car.setDiscount(false);
					}
					// 过期时间 = 当前北京时间（毫秒）+ 剩余时间（秒）* 1000
					car.setExpirationtime(System.currentTimeMillis() + car.getExpirationtime() * 1000);
					// 数量累加
					num += car.getQty();
					// The member price is used unless the promotion price is positive and lower.
					// With qty 2 and member price 50, promotion 40 gives 80 and promotion 60 gives
					// 100.
					if (car.getPromotionPrice() <= 0 || car.getPromotionPrice() >= car.getMemberPrice()) {
						car.setTotal(car.getQty() * (car.getMemberPrice()));
					} else {
						car.setTotal(car.getQty() * car.getPromotionPrice());
					}
					// With CartIDs only products whose ID matches an entry are selected and
					// counted into price. Without CartIDs every product is counted but none is
					// marked selected.
					if (arr.getString(i).contains("CartIDs")) {
						try{
							JSONArray array2 = new JSONArray(arr.getJSONObject(i).getString("CartIDs"));
							for (int k = 0; k < array2.length(); k++) {
								if(array2.getString(k).equals(car.getID())){
									car.setSelect(true);
									// 选中商品总价累加
									price += car.getTotal();
								}
							}
						}catch (Exception e){}
					}else{
						price += car.getTotal();
					}
					// 每个产品信息添加到一个集合对象中
					model.getListData().add(car);
				}
				// 集合排序
				Collections.sort(model.getListData(), (c1, c2) -> {
					// 按IsUseGiftTokenInt降序
					return c2.isUseGiftTokenInt() - c1.isUseGiftTokenInt();
				});
				// 判断是否一个商城的商品全选
				if (arr.getString(i).contains("CartIDs")) {
					// True unless some product is unselected, so a group with no products counts
					// as fully selected.
					boolean isSelect = true;
					try{
						for (int k = 0; k < model.getListData().size(); k++) {
							if(!model.getListData().get(k).isSelect()){
								isSelect = false;
								break;
							}
						}
						model.setCheck(isSelect);
					}catch (Exception e){}
				}
				// 解析购物车promotion活动
				try {
					// A failure while reading promotions is dropped, keeping those already added.
					if (arr.getString(i).contains("PromotionMsgList") && arr.getJSONObject(i).getString("PromotionMsgList") != null) {
						JSONArray array2 = new JSONArray(arr.getJSONObject(i).getString("PromotionMsgList"));
						for (int j = 0; j < array2.length(); j++) {
							PromotionModel promotion = new Gson().fromJson(array2.getString(j), PromotionModel.class);
							model.getListPromotion().add(promotion);
						}
					}
				}catch (Exception e){}
				listData.add(model);
			}
			DSModel.noticeNum = (int) num;
			DSModel.price = price;
		} catch (Exception e) {
			// A failure anywhere in the outer loop discards every group, including those already
			// parsed.
			DSModel.noticeNum = 0;
			DSModel.price = 0;
			listData = new ArrayList<CarModel>();
		}
		DSModel.list = listData;
		return DSModel;
	}

}
