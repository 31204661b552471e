/*
 * Parses the UseList array inside the Result JSON string into CouponModels with Gson, returned in
 * a DSModel reused across calls.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashCouponRecordDetailPro extends BaseProtocol<DSModel<CouponModel>>{
	private DSModel<CouponModel> DSModel;


	public CashCouponRecordDetailPro(Activity context, OkHttpClient client) {
		super(context, client);
	}

	@Override
	public void getData(String url, Map<String, String> map,IResponseCB<DSModel<CouponModel>> target){
		super.getData(url, map, target);

	}

	@Override
	protected DSModel<CouponModel> parseJson(JSONObject obj) {
		if (DSModel == null) {
			DSModel = new DSModel<CouponModel>();
		}
		DSModel.list = null;
		List<CouponModel> list = new ArrayList<CouponModel>();
		JSONArray array ;
		try {
			String Result = obj.getString("Result");
			// Each "[[" and "]]" in the text is collapsed, so "UseList":[[{"a":1}]] becomes
			// [{"a":1}]. The replacement also applies inside string values.
			Result = Result.replace("[[", "[");
			Result = Result.replace("]]", "]");
			JSONObject ob = new JSONObject(Result);
			array = new JSONArray(ob.getString("UseList"));
			for (int i = 0; i < array.length(); i++) {
				CouponModel model = new Gson().fromJson(array.getString(i), CouponModel.class);
				list.add(model);
			}
		} catch (Exception e) {

		}
		// Assigned after the catch, so a failure leaves only the coupons read before it.
		DSModel.list = list;
		return DSModel;
	}

}
