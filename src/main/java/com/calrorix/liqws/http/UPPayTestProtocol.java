/*
 * Sends form-style HTTP requests through the shared Volley queue and hands the raw response text
 * back inside a DSModel whose code field holds it. getData builds and enqueues the request, and on
 * success replaces the shared DSModel field before passing it to the caller's callback. parseJson
 * works on that same field.
 */
package com.calrorix.liqws.http;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.UtilsLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class UPPayTestProtocol {
	MainActivity mainActivity;
	/**
	 * Shared by getData and parseJson; each successful response replaces it with a new instance.
	 */
	private DSModel<String> DSModel;
	public UPPayTestProtocol(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	public void getData(int method, final String url, 
			final Map<String, String> map, final IResponseCB<DSModel<String>> callback) {
		
		StringRequest request = new StringRequest(method, url,// 提交方式,参数1
				new Response.Listener<String>() {// 回调函数参数2
					@Override
					public void onResponse(String response) {
						UtilsLog.d("====", url + "=response====\n" + response);
						DSModel = new DSModel<String>();
						DSModel.code = response;			
						callback.onSuccess(DSModel);
					}
				}, new Response.ErrorListener() {// 异常函数,参数3
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the callback is not invoked, so the caller
						// gets no signal on error.
						UtilsLog.d("====", url + "==Responseerror==" + error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return map;// 参数值，参数4
			}
		};
		
		// Tagging by URL lets all pending requests for that URL be cancelled together through the
		// queue's cancelAll.
		request.setTag(url);
		BaseHttpClientRequest.getInstance(mainActivity).getRequestQueue().add(request);
	}
	
	protected DSModel<String> parseJson(JSONObject obj) {
		if(DSModel == null)
		{
			DSModel = new DSModel<String>();
		}
		DSModel.list = null;
		// A missing Result key, or text that is not a JSON array, is caught and ignored; the model
		// comes back with its list cleared either way.
		try {

			String listJson = obj.getString("Result");
			JSONArray jArray = new JSONArray(listJson);

		} catch (Exception e) {
		}

		return DSModel;
	}
}
