/*
 * Reads one gift card from "Result", a JSON object string. "MemberGiftTokenQRCode" is decoded into
 * a GiftCardModel stored in temp, and "ExpirySecond" is copied onto it. The second constructor
 * passes its loading flag to BaseProtocol unchanged.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.GiftCardModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class CouponDetailProtocol  extends BaseProtocol<DSModel<GiftCardModel>> {

	private DSModel<GiftCardModel> DSModel;
	
	public CouponDetailProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}
	
	public CouponDetailProtocol(Activity context, boolean loading, OkHttpClient iClient) {
		super(context, loading, iClient);
	}
	
	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<GiftCardModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<GiftCardModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<GiftCardModel>();
		}
		DSModel.list = null;

		String resultStr = null;
		try {
			resultStr = results.getString("Result");
			JSONObject jsonObject = new JSONObject(resultStr);
			DSModel.temp = new Gson().fromJson(jsonObject.getString("MemberGiftTokenQRCode"), GiftCardModel.class);

			int time = jsonObject .getInt("ExpirySecond");
			DSModel.temp.setExpirySecond(time);
		} catch (Exception e) {
			// Any failure replaces temp with an empty GiftCardModel, so after a parse temp is
			// never null or the previous card. This includes a missing "ExpirySecond" after the
			// card itself decoded.
			DSModel.temp = new GiftCardModel();
		}
		
		return DSModel;
	}
}
