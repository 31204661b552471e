/*
 * Sends a multipart form POST through OkHttp and reports onStart, then onSuccess with the
 * subclass's parseJson result or onFailure with an ErrorModel. getData stores the callback, builds
 * the form from the caller's map and enqueues the call. Transport failures go through the Handler
 * to initError; reply bodies go to myAsync, which parses off the main thread and reports on it.
 * There is no login broadcast, and every transport failure is reported with the data_error text.
 * Callback and URL are fields, so a second getData on the same instance redirects where earlier
 * replies report.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProtocolOther<T> implements LQConstants {

    protected Activity context;
    /**
     * Strong reference taken from mTarget in getData; initError and onPostExecute report through
     * it.
     */
    private IResponseCB<T> target;

    protected WeakReference<IResponseCB<T>> mTarget;

    private UtilsSP utilsSP;
    private String mUrl = "";
    /**
     * May be null from the constructor; getData then creates a default client.
     */
    private OkHttpClient okHttpClient ;
    /**
     * Query-style copy of the form entries, rebuilt on each getData call.
     */
    private String param = "";

    /**
     * 初始化回调类
     *
     * @param context
     * @param client
     */
    public BaseProtocolOther(Activity context, OkHttpClient client) {
        this.context = context;
        this.utilsSP = UtilsSP.getInstance();
        this.okHttpClient = client;
    }

    /**
     * 初始化回调类
     *
     * @param context
     * @param noLoginJump
     *            未使用
     * @param client
     */
    public BaseProtocolOther(Activity context, boolean noLoginJump, OkHttpClient client) {
        // The noLoginJump argument is not stored, so both constructors leave the instance in the
        // same state.
        this.context = context;
        this.utilsSP = UtilsSP.getInstance();
        this.okHttpClient = client;
    }

    public void getData(String url, Map<String, String> map,IResponseCB<T> target) {

        mUrl = url;
        mTarget = new WeakReference<IResponseCB<T>>(target);
        this.target = mTarget.get();
        // Without a callback or with an empty URL, nothing is sent and onStart is not called.
        if(null == this.target || TextUtils.isEmpty(url)){
            return;
        }
        this.target.onStart();
        if(okHttpClient == null) {
            okHttpClient  = new OkHttpClient();
        }
        // Cleared first so entries from a previous call do not carry over.
        param = "";
        //封装请求参数
        MultipartBuilder builder = new MultipartBuilder();
        builder.type(MultipartBuilder.FORM).addFormDataPart("AndroidWS", "A");
        // A null map or a failing entry is caught silently, and the request still goes out with
        // the parts added so far.
        try {

            for (Map.Entry<String, String> m : map.entrySet()) {
                builder.addFormDataPart(m.getKey(), m.getValue()) ;
                // Each entry is appended as key=value&. For example, entries a=1 and b=2 give
                // "a=1&b=2&" in the map's iteration order.
                param += m.getKey() + "=" + m.getValue() + "&";
            } } catch (Exception e) {
        }
        //创建Request
        Request request = new Request.Builder()
                .url(url)
                .addHeader("TokenID",""+utilsSP.getStringData("SessionIDCurrency", UtilsMD5.generateMD5(Utils.getDID(context))))
                .addHeader("SourceType","A")
                .post(builder.build())
                .tag("request_tag")
                .build();
        // Callbacks arrive off the main thread, so results are passed on through the Handler or an
        // AsyncTask rather than to the callback directly.
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Timeouts and all other IO failures post the same message.
                handler.sendEmptyMessage(10086);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The HTTP status code is not checked, so any response body is parsed.
                String str = response.body().string();
                new myAsync().execute(str);
            }
        });
    }

    /**
     * Cancels every call on the client tagged "request_tag", including calls from other instances
     * sharing that client.
     */
    public void cancle(){
        okHttpClient.cancel("request_tag");
    }

    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper, which must
     * exist.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reported with code "10086" whatever the failure was.
            initError("10086", context.getString(R.string.data_error), "");
        }
    };

    /****
     * 构造数据异常错误代码
     *
     * @param rtnCode
     * @param rtnMsg
     */
    private void initError(String rtnCode, String rtnMsg, String temp) {
        ErrorModel error = new ErrorModel();
        error.setRtnCode("" + rtnCode);
        error.setRtnMsg("" + rtnMsg);
        error.setTemp(temp);
        // With no callback the error is built and dropped.
        if (target != null){
            target.onFailure(error);
        }
    }

    /**
     * json解析返回的数据
     *
     * @param obj
     * @return
     */
    abstract protected T parseJson(JSONObject obj);

    /**
     * 解析JSON
     */
    private class myAsync extends AsyncTask<Object, String, T> {
        Object response;

        @Override
        protected T doInBackground(Object... mResponse) {
            T mT = null;
            if (mResponse != null && mResponse.length != 0) {
                response = mResponse[0];
                JSONObject obj;
                try {
                    obj = new JSONObject(response.toString());
                    // "Success" is searched for in the raw text. Its absence sends the reply
                    // straight to parseJson; its presence requires the value 1, so Success 0 gives
                    // null.
                    if (!response.toString().contains("Success")
                            || obj.getInt("Success") == 1) {
                        mT = parseJson(obj);
                    }
                } catch (Exception e) {
                }
            }
            return mT;
        }

        @Override
        protected void onPostExecute(T result) {
            super.onPostExecute(result);
            // A parse failure or a null parseJson result takes the error branch.
            if (result != null && target != null) {
                target.onSuccess(result);
                return;
            } else {
                String msg = "";
                try {
                    // If doInBackground got no argument, response is null. The NPE here then leads
                    // through both catches to the data_error report.
                    JSONObject obj = new JSONObject(response.toString());
                    int status = obj.getInt("Success");
                    String value = "";
                    // A "Message" anywhere in the reply makes Result be read as nested JSON
                    // holding Message, and the raw Result is kept as temp.
                    if (obj.toString().contains("Message")) {
                        value = obj.getString("Result");
                        msg = new JSONObject(value).getString("Message");
                    } else {
                        msg = obj.getString("Result");
                    }
                    // An empty message, or one equal to the text "null", is replaced with the busy
                    // text.
                    msg = TextUtils.isEmpty(msg)
                            || msg.equals("null") ? "服务繁忙" : msg;
                    initError(status + "", msg, value);
                } catch (Exception e1) {
                    // A reply without a usable Success is reported with its ErrorMessage if it
                    // has one. Otherwise it is reported with the data_error string.
                    try {
                        if (response.toString().contains("ErrorMessage")) {
                            JSONObject obj = new JSONObject(response.toString());
                            String ErrorMessage = obj.getString("ErrorMessage");
                            if (!TextUtils.isEmpty(ErrorMessage)) {
                                initError("10086", ErrorMessage, "");
                            }else{
                                initError("10086", context.getString(R.string.data_error), "");
                            }

                        }else{
                            initError("10086", context.getString(R.string.data_error), "");
                        }
                    } catch (Exception e2) {
                        initError("10086", context.getString(R.string.data_error), "");
                    }
                }
            }
        }
    }
}
