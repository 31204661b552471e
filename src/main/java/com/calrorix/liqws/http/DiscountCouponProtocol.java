/*
 * Parses the "MemberGIftGiveOutList" array inside the "Result" JSON object string into
 * DiscountCouponModel records. Each record is filled with CouponModel items from its own
 * "DetailList". The records replace list on a DSModel reused across calls.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountCouponProtocol extends BaseProtocol<DSModel<DiscountCouponModel>> {

	private DSModel<DiscountCouponModel> DSModel;
	
	public DiscountCouponProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}

	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<DiscountCouponModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<DiscountCouponModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<DiscountCouponModel>();
		}
		DSModel.list = null;

		String resultStr = null;
		List<DiscountCouponModel> list = new ArrayList<DiscountCouponModel>();
		
		try {
			resultStr = results.getString("Result");
			JSONObject jsonObject = new JSONObject(resultStr);
			JSONArray jsonArray = jsonObject.getJSONArray("MemberGIftGiveOutList");
			for (int i = 0; i < jsonArray.length(); i++) {
				DiscountCouponModel dpl = new Gson().fromJson(jsonArray.get(i).toString(), DiscountCouponModel.class);
				
				// A record without "DetailList", or with a detail Gson cannot read, ends the
				// parse. Records before it stay in list; this record and later ones are dropped.
				JSONArray jsary = jsonArray.getJSONObject(i).getJSONArray("DetailList");
				for (int j = 0; j< jsary.length(); j++){
					CouponModel pm = new Gson().fromJson(jsary.getString(j),
							CouponModel.class);
					// Details are appended in array order to the list returned by getDetailList().
					dpl.getDetailList().add(pm);
				}
				
				list.add(dpl);
			}

		} catch (Exception e) {

		}
		DSModel.list = list;
		
		return DSModel;
	}
}
