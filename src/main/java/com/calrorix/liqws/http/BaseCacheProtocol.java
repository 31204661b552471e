/*
 * Fetches a JSON reply for a URL and its form parameters, either from a per-URL cache or through
 * an asynchronous form-encoded POST, and hands the parsed result or an ErrorModel to an
 * IResponseCB. getData builds the query string, tries the cache, and otherwise enqueues an OkHttp
 * call. Both paths feed the raw text to myAsync: doInBackground parses it and caches it when
 * Success is 1, and onPostExecute delivers onSuccess or builds an error through initError.
 * Transport failures reach initError through the handler. Subclasses supply parseJson, which runs
 * off the main thread.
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
import com.calrorix.liqws.utils.UtilsCache;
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

public abstract class BaseCacheProtocol<T> implements LQConstants {
	private boolean noLoginJump = true;
	private boolean mUseCache = true;// 是否缓存数据
	protected WeakReference<IResponseCB<T>> mTarget;
	protected Activity context;
	private UtilsSP utilsSP;
	private String cacheUrl = "";

	private IResponseCB<T> target;

	public BaseCacheProtocol(Activity context, OkHttpClient okHttpClient) {
		this.context = context;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	public BaseCacheProtocol(Activity context, boolean noLoginJump,
			OkHttpClient okHttpClient) {
		this.context = context;
		this.noLoginJump = noLoginJump;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	public BaseCacheProtocol(Activity context, boolean noLoginJump,
			boolean mUseCache, OkHttpClient okHttpClient) {
		this.context = context;
		this.noLoginJump = noLoginJump;
		this.mUseCache = mUseCache;
		utilsSP = UtilsSP.getInstance();
		this.okHttpClient = okHttpClient;
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the protocol object. OkHttp's failure callback runs on a background thread and posts
	 * here so onFailure reaches the target on that looper.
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
		// The caller's map is changed in place, and the added entry becomes part of both the
		// request body and the cache key.
		map.put("AndroidWS", "A");
		// Entries come out as URL-encoded "key=value" in map iteration order, e.g.
		// {a=1, AndroidWS=A} gives "a=1&AndroidWS=A".
		String params = FormParamEncoder.INSTANCE.encode(map);
		mTarget = new WeakReference<IResponseCB<T>>(target);
		this.target = mTarget.get();
		if (this.target == null || TextUtils.isEmpty(url)) {
			return;
		}
		// Each request keeps its own key and target, so a later getData call does not change
		// where an earlier reply is stored or delivered.
		cacheUrl = url + "?" + params;
		final String requestCacheUrl = cacheUrl;
		final IResponseCB<T> requestTarget = this.target;
		// A cache hit skips onStart and the network. The stored text goes through the same parse
		// as a fresh reply, so a hit with Success 1 is written back to the cache.
		if (mUseCache) {
			String string = UtilsCache.getUrlCache(context,
					UtilsCache.getCacheDecodeString(url + "?" + params));
			if (string != null) {
				new myAsync(requestCacheUrl, requestTarget).execute(string);
				return;
			}
		}
		this.target.onStart();
		// Only reached when the constructor was given a null client.
		if (okHttpClient == null)
			okHttpClient = new OkHttpClient();
		RequestBody body = RequestBody.create(
				MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
				params);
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
				.post(body).tag("request_tag").build();
		okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				// The whole body is read on OkHttp's thread. Parsing is then handed to myAsync,
				// whose onPostExecute calls the target on the UI thread.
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
		// Every getData request carries this same tag, so this cancels all pending calls with it
		// on the client, including calls made through other objects that share the client.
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
		private final String requestCacheUrl;
		private final IResponseCB<T> requestTarget;

		myAsync(String requestCacheUrl, IResponseCB<T> requestTarget) {
			this.requestCacheUrl = requestCacheUrl;
			this.requestTarget = requestTarget;
		}

		@Override
		protected T doInBackground(Object... params) {
			// Kept in a field because onPostExecute parses it again to build the error.
			response = params[0];
			T t = null;
			try {
				JSONObject jsonObject = new JSONObject(response.toString());
				// Only Success equal to 1 is parsed and cached. Any other value, a missing key or
				// an exception leaves t null, which sends onPostExecute into the error branch.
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
			if (result != null) {
				requestTarget.onSuccess(result);
			} else {
				try {
					JSONObject jObj = new JSONObject(response.toString());
					int code = jObj.getInt("Success");
					String string;
					String msg = "";
					// The test searches the whole serialized text. When it matches, Result must
					// itself be a JSON object with a Message field, or the catch below takes over.
					if (jObj.toString().contains("Message")) {
						string = jObj.getString("Result");
						msg = new JSONObject(string).getString("Message");
					} else {
						msg = jObj.getString("Result");
						string = "";
					}
					// Any nonzero code replaces the server text with the fixed busy message, so
					// the server text survives only when code is 0. For example, Success -9 with
					// Result "x" reports code "-9" with the fixed text.
					if (TextUtils.isEmpty(msg) || msg.equals("null")
							|| code != 0) {
						msg = "服务繁忙";
					}
					initError(requestTarget, "" + code, msg, string);
					// These two codes also broadcast no_login, after the target's onFailure has
					// run.
					if (code == -999) {
						sendBroadcast(-999);
					}
					if (code == -9) {
						sendBroadcast(-9);
					}
				} catch (Exception e) {
					initError(requestTarget, "10086",
							context.getString(R.string.data_error), "");
				}
			}
		}
	}

	private void sendBroadcast(final int type) {
		// With noLoginJump false, no broadcast is sent, but the target has still received
		// onFailure.
		if (!noLoginJump)
			return;
		Intent intent = new Intent("no_login");
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}
}
