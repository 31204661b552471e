/*
 * Parses "Result", a JSON array held as a string, into CouponModel promotions. Each promotion
 * holds the ProductModel items of its "ProductList" in getListData(). The result replaces list on
 * a DSModel reused across calls.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountPro extends BaseProtocol<DSModel<CouponModel>> {

	private DSModel<CouponModel> DSModel;
	
	public DiscountPro(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}
	
	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<CouponModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<CouponModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<CouponModel>();
		}
		DSModel.list = null;

		String resultStr = null;
		List<CouponModel> list = new ArrayList<CouponModel>();
		
		try {
			resultStr = results.getString("Result");
			
			JSONArray jsonArray = new JSONArray(resultStr);
			
			for (int i = 0; i < jsonArray.length(); i++) {
				
				CouponModel pm = new Gson().fromJson(
						jsonArray.get(i).toString(), CouponModel.class);
				
				// A missing "ProductList" ends the parse. Earlier promotions stay in list, and
				// this one is dropped.
				JSONArray jsary = jsonArray.getJSONObject(i).getJSONArray("ProductList");
				for (int j = 0; j< jsary.length(); j++){
					ProductModel pm2 = new Gson().fromJson(jsary.getString(j),
							ProductModel.class);
					// A product whose promotion name is null or empty takes the promotion's short
					// name; for example, a blank name under short name "A" becomes "A". A product
					// with its own name keeps it.
					if (pm2.getPromotionName() == null || pm2.getPromotionName().toString().equals("") ){
						pm2.setPromotionName(pm.getPromotionShortName());
					}
					pm.getListData().add(pm2);
				}
				
				list.add(pm);
			}

		} catch (Exception e) {

		}
		DSModel.list = list;
		
		return DSModel;
	}
}
