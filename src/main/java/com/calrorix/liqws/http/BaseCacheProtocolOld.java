/*
 * Loads a JSON reply for a URL either from a cache keyed by URL and parameters or by posting the
 * parameters as a multipart form, then hands the parsed result or an ErrorModel to an IResponseCB.
 * getData builds the cache key from the map, returns a cache hit straight to myAsync, and
 * otherwise enqueues an OkHttp call whose body also goes to myAsync. myAsync parses off the main
 * thread, caches replies whose Success is 1, and reports on the UI thread. Network failures are
 * posted to the handler, which reports a fixed data error. parseJson is left to subclasses.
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
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsCache;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseCacheProtocolOld<T> implements LQConstants {
	private boolean noLoginJump = true;
	private boolean mUseCache = true;// 是否缓存数据
	protected WeakReference<IResponseCB<T>> mTarget;
	protected Activity context;
	private UtilsSP utilsSP;
	private String cacheUrl = "";

	private IResponseCB<T> target;

	public BaseCacheProtocolOld(Activity context, OkHttpClient okHttpClient) {
		this.context = context;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	public BaseCacheProtocolOld(Activity context, boolean noLoginJump,
			OkHttpClient okHttpClient) {
		this.context = context;
		this.noLoginJump = noLoginJump;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	public BaseCacheProtocolOld(Activity context, boolean noLoginJump,
			boolean mUseCache, OkHttpClient okHttpClient) {
		this.context = context;
		this.noLoginJump = noLoginJump;
		this.mUseCache = mUseCache;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	/**
	 * Bound by its no-argument constructor to the looper of the thread that builds the object. The
	 * failure callback runs on an OkHttp thread and posts here so onFailure reaches the target on
	 * that looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initError((IResponseCB<T>) msg.obj, "10086",
					context.getString(R.string.data_error), "");
		};
	};
	private OkHttpClient okHttpClient;

	@SuppressWarnings("unchecked")
	public void getData(final String url, Map<String, String> map,
			IResponseCB<T> target) {
		// The key joins each entry's toString with "&". For ordinary map entries that is
		// "key=value", so {a=1, b=2} becomes "a=1&b=2&" and then "a=1&b=2" after the trim below.
		// Values are not URL-encoded here.
		String params = "";
		for (Iterator<Map.Entry<String, String>> iterator = map.entrySet()
				.iterator(); iterator.hasNext();) {
			params += iterator.next().toString() + "&";
		}
		mTarget = new WeakReference<IResponseCB<T>>(target);
		this.target = mTarget.get();
		if (this.target == null || TextUtils.isEmpty(url)) {
			return;
		}
		// The trailing "&" left by the loop is removed. An empty map leaves params empty, and the
		// key becomes url + "?".
		if (params.endsWith("&")) {
			params = params.substring(0, params.length() - 1);
		}

		cacheUrl = url + "?" + params;
		final String requestCacheUrl = cacheUrl;
		final IResponseCB<T> requestTarget = this.target;
		// On a cache hit, onStart is never called and no request is sent. The cached text is
		// re-parsed, and when Success is 1 it is written to the cache again.
		if (mUseCache) {
			String string = UtilsCache.getUrlCache(context,
					UtilsCache.getCacheDecodeString(url + "?" + params));
			if (string != null) {
				new myAsync(requestCacheUrl, requestTarget).execute(string);
				return;
			}
		}

		this.target.onStart();
		// A null client from the constructor is created here on first use.
		if (okHttpClient == null)
			okHttpClient = new OkHttpClient();

		MultipartBuilder multipartBuilder = new MultipartBuilder();
		multipartBuilder.type(MultipartBuilder.FORM);
		// AndroidWS is added only to the multipart body, not to the map, so it is absent from the
		// cache key.
		multipartBuilder.addFormDataPart("AndroidWS", "A");
		for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
			multipartBuilder.addFormDataPart(stringStringEntry.getKey(),
					stringStringEntry.getValue());
		}

		// TokenID is the stored SessionIDCurrency value, with the MD5 of Utils.getDID passed as
		// the default.
		Request request = new Request.Builder()
				.url(url)
				.addHeader("SourceType", "A")
				.addHeader(
						"TokenID",
						""
								+ utilsSP.getStringData("SessionIDCurrency",
										UtilsMD5.generateMD5(Utils
												.getDID(context))))
				.post(multipartBuilder.build()).tag("request_tag").build();
		okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				// The body is read fully on OkHttp's thread before being passed to myAsync, which
				// delivers the outcome on the UI thread.
				String result = response.body().string();
				new myAsync(requestCacheUrl, requestTarget).execute(result);
			}

			@Override
			public void onFailure(Request failedRequest, IOException e) {
				handler.obtainMessage(10086, requestTarget).sendToTarget();
			}
		});

	}

	protected abstract T parseJson(JSONObject jsonObject);

	public void cancle() {
		// All getData calls share this tag, so every pending call with it on the shared client is
		// cancelled.
		okHttpClient.cancel("request_tag");
	}

	private void initError(IResponseCB<T> cb, String code, String msg,
			String temp) {
		ErrorModel errorModel = new ErrorModel();
		errorModel.setRtnCode("" + code);
		errorModel.setRtnMsg("" + msg);
		errorModel.setTemp(temp);
		cb.onFailure(errorModel);
	}

	private class myAsync extends AsyncTask<Object, String, T> {
		Object response;
		/**
		 * Captured per request, so a later getData call cannot redirect where this reply is cached
		 * or delivered.
		 */
		private final String requestCacheUrl;
		private final IResponseCB<T> requestTarget;

		myAsync(String requestCacheUrl, IResponseCB<T> requestTarget) {
			this.requestCacheUrl = requestCacheUrl;
			this.requestTarget = requestTarget;
		}

		@Override
		protected T doInBackground(Object... params) {
			response = params[0];
			T t = null;
			try {
				JSONObject jsonObject = new JSONObject(response.toString());
				// Only Success equal to 1 leads to parseJson and caching. Any other value, a
				// missing key or a thrown exception leaves t null.
				if (jsonObject.getInt("Success") == 1) {
					t = parseJson(jsonObject);
					UtilsCache.setUrlCache(context, response.toString(),
							requestCacheUrl);
				}
			} catch (Exception e) {
			}
			return t;
		}

		@Override
		protected void onPostExecute(T result) {
			super.onPostExecute(result);
			// A null from parseJson also falls into the error branch, even when Success was 1.
			if (result != null) {
				requestTarget.onSuccess(result);
			} else {
				try {
					JSONObject jObj = new JSONObject(response.toString());
					int code = jObj.getInt("Success");
					String string;
					String msg = "";
					// The match is on the whole reply text. When it matches, Result is parsed as a
					// nested object whose Message becomes msg.
					if (jObj.toString().contains("Message")) {
						string = jObj.getString("Result");
						msg = new JSONObject(string).getString("Message");
					} else {
						msg = jObj.getString("Result");
						string = "";
					}
					// Every nonzero code swaps in the fixed busy text. Only code 0 keeps the
					// server's message; for example, Success 0 with Result "bad" reports "bad".
					if (TextUtils.isEmpty(msg) || msg.equals("null")
							|| code != 0) {
						msg = "服务繁忙";
					}
					initError(requestTarget, "" + code, msg, string);
					// Each code broadcasts only after onFailure has been delivered.
					if (code == -999) {
						sendBroadcast(-999);
					}
					if (code == -9) {
						sendBroadcast(-9);
					}
				} catch (Exception e) {
					// Reached when the text is not JSON or lacks Success or Result, including a
					// nested Result without Message.
					initError(requestTarget, "10086",
							context.getString(R.string.data_error), "");
				}
			}
		}
	}

	private void sendBroadcast(final int type) {
		// noLoginJump defaults to true and is only false when a constructor sets it.
		if (!noLoginJump)
			return;
		Intent intent = new Intent("no_login");
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}
}
