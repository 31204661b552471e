/*
 * Downloads a URL with a plain GET and turns the JSON in its body into a result for an
 * IResponseCB. getData enqueues the call, myAsync parses from the first opening brace on a
 * background thread, and onPostExecute delivers onSuccess, or onFailure with the fixed busy text
 * when parsing yields nothing. Transport errors go through the handler, which reports the
 * data_error string. Every failure is reported to the target of the latest getData call.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.utils.LQConstants;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class BaseFileProtocol<T> implements LQConstants {
	protected WeakReference<IResponseCB<T>> mTarget;

	protected Context context;

	private IResponseCB<T> target;
	private OkHttpClient okClient;

	public BaseFileProtocol(Activity context, OkHttpClient okClient) {
		this.context = context;
		this.okClient = okClient;
		// These timeouts are set on the caller's client, so they apply to every other call made
		// with that client.
		this.okClient.setWriteTimeout(10, TimeUnit.SECONDS);
		this.okClient.setReadTimeout(10, TimeUnit.SECONDS);
		this.okClient.setConnectTimeout(10, TimeUnit.SECONDS);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initError("10086", context.getString(R.string.data_error));
		};
	};

	public void getData(final String url, IResponseCB<T> target) {
		mTarget = new WeakReference<IResponseCB<T>>(target);
		this.target = mTarget.get();
		if (this.target == null || TextUtils.isEmpty(url)) {
			return;
		}
		this.target.onStart();
		if (okClient == null)
			okClient = new OkHttpClient();

		// No parameters, headers or body are sent, and the reply is never cached.
		Request request = new Request.Builder().url(url).tag("request_tag")
				.build();
		okClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				String result = response.body().string();
				new myAsync().execute(result);
			}

			@Override
			public void onFailure(Request failedRequest, IOException e) {
				handler.sendEmptyMessage(10086);
			}
		});

	}

	protected abstract T parseJson(JSONObject jsonObject);

	/**
	 * getData always tags its request request_tag, so that is the tag that cancels those calls.
	 * Any other tag affects only calls tagged that way elsewhere on the client.
	 */
	public void cancle(String tag) {
		okClient.cancel(tag);
	}

	private void initError(String code, String msg) {
		ErrorModel errorModel = new ErrorModel();
		errorModel.setRtnCode("" + code);
		errorModel.setRtnMsg("" + msg);
		target.onFailure(errorModel);
	}

	private class myAsync extends AsyncTask<Object, String, T> {
		String response;

		@Override
		protected T doInBackground(Object... params) {
			response = params[0].toString();
			T t = null;
			try {
				// skip anything before the first JSON object
				JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
				// No Success check is made here, so any non-null result from parseJson counts as
				// success.
				t = parseJson(jsonObject);
			} catch (Exception e) {
			}
			return t;
		}

		@Override
		protected void onPostExecute(T result) {
			super.onPostExecute(result);
			if (result != null) {
				target.onSuccess(result);
			} else {
				initError("10086", "服务繁忙");
			}
		}
	}
}
