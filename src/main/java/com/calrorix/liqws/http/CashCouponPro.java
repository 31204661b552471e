/*
 * Parses the MemberGiftTokenList array inside the Result JSON string into CouponModels with Gson,
 * returned in a DSModel reused across calls.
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

public class CashCouponPro extends BaseProtocol<DSModel<CouponModel>>{
	private DSModel<CouponModel> DSModel;


	public CashCouponPro(Activity context, OkHttpClient client) {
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
			JSONObject ob = new JSONObject(Result);
			// A missing key throws and ends the parse with an empty list. A bad element stops the
			// loop but keeps the coupons read before it.
			array = new JSONArray(ob.getString("MemberGiftTokenList"));
			for (int i = 0; i < array.length(); i++) {
				CouponModel model = new Gson().fromJson(array.getString(i), CouponModel.class);
				list.add(model);
			}
		} catch (Exception e) {

		}
		// Always a fresh list, even on failure, so callers never receive null here.
		DSModel.list = list;
		return DSModel;
	}

}
