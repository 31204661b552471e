/*
 * Posts URL-encoded form parameters to a URL without caching and delivers the parsed JSON reply to
 * an IResponseCB. getData calls onStart, sends the POST with TokenID and SourceType headers, and
 * passes the body to myAsync, which parses off the main thread and reports on the UI thread.
 * Replies carrying a Success key are parsed only when it is 1, and replies without it always go to
 * parseJson. Error text is tried in order from a nested Message, the Result string, ErrorMessage,
 * and finally a fixed busy text. Login-related codes may broadcast no_login.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.net.base.FormParamEncoder;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsLog;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProtocol<T> implements LQConstants {
	private boolean noLoginJump = true;
	protected WeakReference<IResponseCB<T>> mTarget;

	protected Activity context;

	private UtilsSP utilsSP;
	/**
	 * Holds the url of the latest getData call, used for the broadcast exemption check after a
	 * reply.
	 */
	private String mUrl = "";

	private IResponseCB<T> target;

	public BaseProtocol(Activity context, OkHttpClient okHttpClient) {
		this.context = context;
		noLoginJump = true;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	public BaseProtocol(Activity context, boolean noLoginJump,
			OkHttpClient okHttpClient) {
		this.context = context;
		this.noLoginJump = noLoginJump;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String string;
			// 10088 comes from a timeout and 10086 from other failures. Both are reported with
			// code "10086" and differ only in the message.
			if (msg.what == 10088) {
				string = "请检查网络或稍后重试";
			} else {
				string = context.getString(R.string.data_error);
			}
			initError("10086", string, "");
		};
	};
	private OkHttpClient okHttpClient;

	@SuppressWarnings("unchecked")
	public void getData(String url, Map<String, String> map, IResponseCB<T> target) {
		mUrl = url;
		mTarget = new WeakReference<IResponseCB<T>>(target);
		this.target = mTarget.get();
		if (this.target == null || TextUtils.isEmpty(url)) {
			return;
		}
		// onStart runs before the parameters are built, so the target sees it even if encoding
		// fails below.
		this.target.onStart();
		if (okHttpClient == null)
			okHttpClient = new OkHttpClient();
		String params = "";
		try {

			// Inside the try, a map that rejects put or is null leaves params empty, and the
			// request is still sent.
			map.put("AndroidWS", "A");
			params = FormParamEncoder.INSTANCE.encode(map);

		} catch (Exception e) {
		}
		RequestBody body = RequestBody.create(
				MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
				params);
		Request request = new Request.Builder()
				.url(url)
				.addHeader(
						"TokenID",
						""
								+ utilsSP.getStringData("SessionIDCurrency",
										UtilsMD5.generateMD5(Utils
												.getDID(context))))
				.addHeader("SourceType", "A").post(body).tag("request_tag")
				.build();
		// Logs the full url with the encoded parameters, including the AndroidWS entry.
		UtilsLog.d(url + "?" + params);

		okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				String result = response.body().string();
				new myAsync().execute(result);
			}

			@Override
			public void onFailure(Request failedRequest, IOException e) {
				// A timeout is recognised only by the word "timeout" in the exception message. A
				// null message counts as an ordinary failure.
				if (e.getMessage() != null
						&& e.getMessage().contains("timeout")) {
					handler.sendEmptyMessage(10088);
				} else {
					handler.sendEmptyMessage(10086);
				}
			}
		});

	}

	protected abstract T parseJson(JSONObject jsonObject);

	public void cancle() {
		okHttpClient.cancel("request_tag");
	}

	private void initError(String code, String msg, String temp) {
		ErrorModel errorModel = new ErrorModel();
		errorModel.setRtnCode("" + code);
		errorModel.setRtnMsg("" + msg);
		errorModel.setTemp(temp);
		if (target != null) {
			target.onFailure(errorModel);
		}
	}

	private class myAsync extends AsyncTask<Object, String, T> {
		Object response;

		@Override
		protected T doInBackground(Object... params) {
			T t = null;
			if (params == null || params.length == 0) {
				return t;
			}
			response = params[0];
			try {
				JSONObject jsonObject = new JSONObject(response.toString());
				// The check is a substring test on the raw text. A reply without Success is handed
				// to parseJson whatever it contains.
				if (response.toString().contains("Success")) {
					if (jsonObject.getInt("Success") == 1) {
						t = parseJson(jsonObject);
					}
				} else {
					t = parseJson(jsonObject);
				}
			} catch (Exception e) {
			}
			return t;
		}

		@Override
		protected void onPostExecute(T result) {
			super.onPostExecute(result);
			// target is the shared field, so the result goes to the target of the most recent
			// getData on this object.
			if (result != null && target != null) {
				target.onSuccess(result);
			} else {
				try {
					JSONObject jObj = new JSONObject(response.toString());
					int code = jObj.getInt("Success");
					String string = "";
					String msg = "";
					if (jObj.toString().contains("Message")) {
						string = jObj.getString("Result");
						// A Result of five characters or fewer is not parsed as nested JSON. msg
						// stays empty and falls through to ErrorMessage and then the fixed text.
						if (!TextUtils.isEmpty(string) && string.length() > 5) {
							msg = new JSONObject(string).getString("Message");
						} else {
							msg = "";
						}
					} else {
						msg = jObj.getString("Result");
					}
					// ErrorMessage is used only when the earlier steps gave an empty or "null"
					// message.
					if (TextUtils.isEmpty(msg) || msg.equals("null")) {
						if (jObj.toString().contains("ErrorMessage"))
							msg = jObj.getString("ErrorMessage");
					}
					if (TextUtils.isEmpty(msg) || msg.equals("null")) {
						msg = "服务繁忙";
					}
					initError("" + code, msg, string);
					// Both codes broadcast their own value unless the url contains one of these
					// three paths. The test is a case-sensitive substring match.
					if (code == -999 || code == -9) {
						if (!mUrl.contains("api/order/MemberCartQtyGet")
								&& !mUrl.contains("api/member/MemberAutoLogin")
								&& !mUrl.contains("api/Member/MemberLogin"))
							sendBroadcast(code);
					}
				} catch (Exception e) {
					// This branch is reached when Success is missing or unparsable. Without an
					// ErrorMessage key, the fixed data error text is reported.
					String error = null;
					try {
						JSONObject jObj = new JSONObject(response.toString());
						if (response.toString().contains("ErrorMessage")) {
							error = jObj.getString("ErrorMessage");
						}
					} catch (Exception e1) {
					}
					if (!TextUtils.isEmpty(error)) {
						initError("10086", error, "");
					} else
						initError("10086",
								context.getString(R.string.data_error),
								"");

				}
			}
		}
	}

	private void sendBroadcast(final int type) {
		// When false, login codes produce only the onFailure callback.
		if (!noLoginJump)
			return;
		Intent intent = new Intent("no_login");
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}
}
