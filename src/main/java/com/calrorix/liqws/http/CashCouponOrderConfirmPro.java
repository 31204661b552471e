/*
 * Parses the order-confirmation coupon reply. Result is a JSON string whose GiftTokenList becomes
 * a list of CouponModel and whose GiftCardTypeAmount becomes a list of PayModelOther in obj4. Both
 * lists are new on each call, while the DSModel holding them is reused.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PayModelOther;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashCouponOrderConfirmPro extends BaseProtocol<DSModel<CouponModel>>{
	private DSModel<CouponModel> DSModel;


	public CashCouponOrderConfirmPro(Activity context, OkHttpClient client) {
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
		List<PayModelOther> listPay = new ArrayList<PayModelOther>();
		try {
			String Result = obj.getString("Result");
			JSONObject ob = new JSONObject(Result);
			// isNull is true for a missing key as well as an explicit null, and either gives an
			// empty coupon list.
			array = ob.isNull("GiftTokenList") ? new JSONArray() : new JSONArray(ob.getString("GiftTokenList"));
			for (int i = 0; i < array.length(); i++) {
				CouponModel model = new Gson().fromJson(array.getString(i), CouponModel.class);
				list.add(model);
			}
			// Checked against the raw Result text, so the word appearing anywhere triggers the
			// read.
			if(Result.contains("GiftCardTypeAmount")){
				JSONArray arrays= ob.getJSONArray("GiftCardTypeAmount");
				for(int i = 0; i< arrays.length(); i++){
					Gson gson = new Gson();
					PayModelOther pm = gson.fromJson(arrays.get(i).toString(), PayModelOther.class);
					listPay.add(pm);
				}
			}
		} catch (Exception e) {

		}
		// Assigned after the catch, so a failure partway keeps whatever coupons and pay entries
		// were read before it.
		DSModel.list = list;
		DSModel.obj4 = listPay;
		return DSModel;
	}

}
