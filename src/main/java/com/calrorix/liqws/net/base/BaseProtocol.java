/*
 * Sends HTTP requests, turns each JSON reply into a typed model with the subclass's parseJson, and
 * reports the outcome to a weakly held IResponseCB on the main thread. getData either takes the
 * POST form path (executeDataRequest → enqueue → parseResponse on a pool thread, with at most one
 * retry after auto login) or the GET file path (getFileData). Worker threads reach the callback
 * only by posting Messages to mainHandler, whose message codes map to onStart, onSuccess and
 * onFailure. The callback target, last URL, last parameters, current Call and client are instance
 * fields shared by every request on one instance. cancel bumps mCancelSeq, so any in-flight
 * response whose captured sequence no longer matches is dropped.
 */
package com.calrorix.liqws.net.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.okhttp.OkHttpManager;
import com.calrorix.liqws.utils.ContextHolder;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ThreadPoolManager;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.utils.UtilsSP;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class BaseProtocol<T> implements LQConstants {
    /**
     * Error code given to onFailure for locally detected failures (network failure, timeout,
     * missing callback, callback exceptions); server replies in parseResponse use the reply's
     * Success value instead.
     */
    private static final String ERR_CODE = "10086";
    
    /**
     * 使用从ThreadPoolManager获取的ExecutorService来管理线程
     */
    private static final ExecutorService parseExecutor = 
        ThreadPoolManager.getInstance().getParseExecutor();
    /**
     * The executors are static, so every instance shares them. networkExecutor runs the whole body
     * of executeDataRequest, parseExecutor runs parseResponse, and fileExecutor parses file-mode
     * responses.
     */
    private static final ExecutorService networkExecutor = 
        ThreadPoolManager.getInstance().getNetworkExecutor();
    private static final ExecutorService fileExecutor = 
        ThreadPoolManager.getInstance().getFileExecutor();
    
    /**
     * Message codes for mainHandler. MSG_SUCCESS carries the parsed T, MSG_PARSE_FAIL carries an
     * ErrorModel, a String or null, and the rest carry no object. MSG_NETWORK_FAIL's value is also
     * reused as an error code in parseResponse and in the offline ErrorModel.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_PARSE_FAIL = 0;
    private static final int MSG_NETWORK_FAIL = 10086;
    private static final int MSG_TIMEOUT = 10088;
    private static final int MSG_START = 99;
    /**
     * Computed once per instance from the device id and passed with the "SessionIDCurrency" key
     * when the TokenID header value is read.
     */
    private final String generateMD5 = UtilsMD5.generateMD5(KUtils.getDID());
    
    /**
     * Created lazily on the first request. If OkHttpManager throws, a default OkHttpClient is used
     * instead.
     */
    private OkHttpClient okHttpClient;
    /**
     * Holds only the most recently created Call, so cancel can abort only the latest request.
     */
    private Call call;
    /**
     * Weak, so a pending request does not keep the callback's owner alive. If the referent is
     * collected, nothing is delivered.
     */
    private WeakReference<IResponseCB<T>> mTarget;
    /**
     * mUrl and mRequestParams remember the last POST request so retryRequestAfterAutoLogin can
     * repeat it. getFileData does not set them.
     */
    private String mUrl = "";
    private Map<String, String> mRequestParams = new HashMap<>();
    /**
     * Each request snapshots this value before starting, and cancel increments it. For example, a
     * request captures 0 and cancel raises the value to 1, so when onResponse runs it sees 0 != 1,
     * closes the response and returns.
     */
    private final AtomicInteger mCancelSeq = new AtomicInteger();
    /**
     * Bound to the main looper, so every IResponseCB method runs on the UI thread. Each case has
     * its own try so an exception thrown by the callback cannot escape handleMessage.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            try {
                Object obj = msg.obj;
                // The callback is read when the message is handled, not when it was posted.
                // Because cancel also nulls mTarget, a message still in flight after cancel
                // reaches no one.
                IResponseCB<T> callback = mTarget == null ? null : mTarget.get();
                int what = msg.what;
                
                switch (what) {
                    // obj is an ErrorModel (offline, server error, unparsable file), a String (an
                    // exception message) or null. Null falls back to the data_error text with an
                    // empty temp.
                    case MSG_PARSE_FAIL:
                        try {
                            if (obj instanceof ErrorModel) {
                                ErrorModel errorModel = (ErrorModel) obj;
                                initError(errorModel.getErrorCode(), 
                                         errorModel.getErrorMessage(), 
                                         errorModel.getTemp());
                            } else {
                                String errorMsg = obj != null ? obj.toString() : 
                                        ContextHolder.applicationContext.getString(R.string.data_error);
                                initError(ERR_CODE, errorMsg, KUtils.emptyStringIfNull(obj));
                            }
                        } catch (Exception e) {
                            KLog.eLog("处理解析失败消息异常: " + e.getMessage());
                            initError(ERR_CODE, ContextHolder.applicationContext.getString(R.string.data_error), "");
                        }
                        break;
                        
                    // Success needs both a live callback and a non-null model. If onSuccess itself
                    // throws, the same callback then also gets onFailure with data_error.
                    case MSG_SUCCESS:
                        try {
                            if (callback != null && obj != null) {
                                callback.onSuccess((T) obj);
                            } else {
                                initError(ERR_CODE, ContextHolder.applicationContext.getString(R.string.data_error), "");
                            }
                        } catch (Exception e) {
                            KLog.eLog("处理成功消息异常: " + e.getMessage());
                            KLog.eLog(e);
                            initError(ERR_CODE, ContextHolder.applicationContext.getString(R.string.data_error), "");
                        }
                        break;
                        
                    // Network failure and timeout differ only in the message resource: data_error
                    // versus network_error.
                    case MSG_NETWORK_FAIL:
                        try {
                            initError(ERR_CODE, ContextHolder.applicationContext.getString(R.string.data_error), "");
                        } catch (Exception e) {
                            KLog.eLog("处理网络失败消息异常: " + e.getMessage());
                        }
                        break;
                        
                    case MSG_TIMEOUT:
                        try {
                            initError(ERR_CODE, ContextHolder.applicationContext.getString(R.string.network_error), "");
                        } catch (Exception e) {
                            KLog.eLog("处理超时消息异常: " + e.getMessage());
                        }
                        break;
                        
                    // onStart is skipped when the callback is gone. An exception it throws is
                    // reported back as onFailure.
                    case MSG_START:
                        try {
                            if (callback != null) {
                                callback.onStart();
                            }
                        } catch (Exception e) {
                            KLog.eLog("处理开始消息异常: " + e.getMessage());
                            initError(ERR_CODE, ContextHolder.applicationContext.getString(R.string.data_error), "");
                        }
                        break;
                }
            } catch (Exception e) {
                KLog.eLog("主线程消息处理异常: " + e.getMessage());
            }
        }
    };

    /**
     * mRequestType and mIsFileMode are both checked in getData, and either one selects the file
     * path. The no-arg constructor selects the POST path.
     */
    private int mRequestType = RequestType.STANDARD;
    private boolean mIsFileMode = false;

    /**
     * if return file data, you should create BaseProtocol to set param
     */
    public BaseProtocol() {
        this.mRequestType = RequestType.STANDARD;
        this.mIsFileMode = false;
    }

    public BaseProtocol(int mRequestType) {
        this.mRequestType = mRequestType;
        // RequestType.FILE switches getData(url, callback) to the GET file path. Any other value
        // uses the POST path.
        this.mIsFileMode = mRequestType == RequestType.FILE;
    }


    /**
     * GET request with no headers and no body. Unlike executeDataRequest, everything up to enqueue
     * runs on the caller's thread. An empty URL returns without notifying the callback.
     */
    public void getFileData(String suffixUrl, IResponseCB<T> callback) {
        final int seq = mCancelSeq.get();
        // A null callback keeps the previous target rather than clearing it.
        if (callback != null) {
            mTarget = new WeakReference<>(callback);
        }

        if (KUtils.isNull(suffixUrl)) {
            return;
        }

        // Offline is reported as MSG_PARSE_FAIL with an ErrorModel holding code "10086" and the
        // network_error text, so the callback gets that message rather than data_error.
        if (KUtils.networkIsNotConnected()) {
            Message message = Message.obtain();
            message.what = MSG_PARSE_FAIL;
            message.obj = new ErrorModel(String.valueOf(MSG_NETWORK_FAIL), 
                                        ContextHolder.applicationContext.getString(R.string.network_error), "");
            mainHandler.sendMessage(message);
            return;
        }

        // Posted before the request is built, so any later build failure is handled after onStart;
        // the handler processes messages in the order they are posted.
        mainHandler.sendEmptyMessage(MSG_START);

        if (okHttpClient == null) {
            try {
                okHttpClient = OkHttpManager.getInstance().getClient();
            } catch (Exception e) {
                KLog.eLog("初始化OkHttpClient异常: " + e.getMessage());
                okHttpClient = new OkHttpClient();
            }
        }

        Request request;
        try {
            // OkHttp's Request.Builder.url throws on a malformed URL, which is reported as a
            // network failure.
            request = new Request.Builder()
                    .url(suffixUrl)
                    .tag("request_tag")
                    .build();
        } catch (Exception e) {
            KLog.eLog("构建Request异常: " + e.getMessage());
            mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
            return;
        }

        Call call;
        try {
            // Also stored in the field so cancel can reach it.
            call = this.call = okHttpClient.newCall(request);
        } catch (Exception e) {
            KLog.eLog("创建Call异常: " + e.getMessage());
            mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
            return;
        }

        try {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call1, Response response) {
                    if (seq != mCancelSeq.get()) {
                        response.close();
                        return;
                    }
                    try {
                        // 使用线程池管理文件解析任务，确保解析在线程池中执行
                        ThreadPoolManager.getInstance().execute(fileExecutor, () -> {
                        String json = null;
                        boolean parseSuccess = false;

                        try {
                            String backJson = response.body().string();
                            // Drops everything before the first "{". For example, "ok{\"a\":1}"
                            // becomes "{\"a\":1}". A body with no brace yields null and falls
                            // through to the failure message below.
                            json = (backJson.contains("{") ? backJson.substring(backJson.indexOf("{")) : null);

                            if (json != null) {
                                JSONObject jsonObject = new JSONObject(json);
                                T data = parseJson(jsonObject);
                                if (data != null) {
                                    parseSuccess = true;
                                    Message message = Message.obtain();
                                    message.what = MSG_SUCCESS;
                                    message.obj = data;
                                    mainHandler.sendMessage(message);
                                }
                            }

                            // Reached when there is no brace or parseJson returns null. The
                            // ErrorModel has an empty message and the raw body as temp, and the
                            // handler passes that empty message through unchanged.
                            if (!parseSuccess) {
                                Message message = Message.obtain();
                                message.what = MSG_PARSE_FAIL;
                                message.obj = new ErrorModel(ERR_CODE, "", backJson);
                                mainHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            // The exception text is sent as a String. The handler uses it as both
                            // message and temp, or data_error if it is null.
                            String error = e.getMessage();
                            if (error != null && error.contains("404")) {
                                KLog.eLog("文件请求响应异常: 404");
                            } else {
                                KLog.eLog("响应失败: " + error);
                            }

                            try {
                                Message message = Message.obtain();
                                message.what = MSG_PARSE_FAIL;
                                message.obj = error;
                                mainHandler.sendMessage(message);
                            } catch (Exception e2) {
                                KLog.eLog("发送解析异常消息失败: " + e2.getMessage());
                            }
                            } finally {
                            try {
                                // Runs on every outcome of the task, after the body has been read
                                // or has failed.
                                if (response.body() != null) {
                                    response.body().close();
                                }
                            } catch (Exception e) {
                                // 忽略Response关闭时的异常
                            }
                            }
                        });
                    } catch (Exception e) {
                        // If the task cannot be submitted, the callback gets a network failure.
                        KLog.eLog("提交文件解析任务异常: " + e.getMessage());
                        mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                    }
                }

                @Override
                public void onFailure(Call call1, IOException e) {
                    // A stale failure after cancel is dropped without notifying anyone.
                    if (seq != mCancelSeq.get()) {
                        return;
                    }
                    try {
                        // A timeout is recognised only by the substring "timeout" in the exception
                        // message. Any other IOException counts as a network failure.
                        boolean isTimeout = e.getMessage() != null && e.getMessage().contains("timeout");
                        mainHandler.sendEmptyMessage(isTimeout ? MSG_TIMEOUT : MSG_NETWORK_FAIL);
                        KLog.eLog("请求失败==" + e.getMessage());
                    } catch (Exception ex) {
                        KLog.eLog("处理请求失败异常: " + ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            KLog.eLog("发起异步请求异常: " + e.getMessage());
            mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
        }
    }

    /**
     * Either the type or the flag selects the file path. Otherwise a POST is sent with empty
     * parameters, so the body holds only the platform field.
     */
    public void getData(String suffixUrl, IResponseCB<T> mCallback) {
        if (this.mRequestType == RequestType.FILE || this.mIsFileMode) {
            getFileData(suffixUrl, mCallback);
        } else {
            getData(suffixUrl, new HashMap<>(), mCallback);
        }
    }

    /**
     * Public POST entry. Both flags are true, so the first attempt posts onStart and may retry
     * once after auto login.
     */
    public void getData(String suffixUrl, Map<String, String> requestParams, IResponseCB<T> mCallback) {
        executeDataRequest(suffixUrl, requestParams, mCallback, true, true);
    }

    /**
     * The retry call passes false for both flags, so it posts no second onStart and cannot trigger
     * another retry. This limits each getData call to one retry.
     */
    private void executeDataRequest(String suffixUrl,
                                    Map<String, String> requestParams,
                                    IResponseCB<T> mCallback,
                                    boolean sendStart,
                                    boolean autoRetry) {
        final int seq = mCancelSeq.get();
        ThreadPoolManager.getInstance().execute(networkExecutor, () -> {
            try {
                // A cancel between submission and execution means the request never starts.
                if (seq != mCancelSeq.get()) {
                    return;
                }
                // The URL and a copy of the parameters are stored before validation, so a later
                // change to the caller's map does not change what a retry sends.
                this.mUrl = suffixUrl;
                this.mRequestParams = requestParams == null ? new HashMap<>() : new HashMap<>(requestParams);

                if (mCallback != null) {
                    mTarget = new WeakReference<>(mCallback);
                }

                // An empty URL ends the request without notifying the callback.
                if (KUtils.isNull(suffixUrl)) {
                    return;
                }

                if (KUtils.networkIsNotConnected()) {
                    Message message = Message.obtain();
                    message.what = MSG_PARSE_FAIL;
                    message.obj = new ErrorModel(String.valueOf(MSG_NETWORK_FAIL), 
                                                ContextHolder.applicationContext.getString(R.string.network_error), "");
                    mainHandler.sendMessage(message);
                    return;
                }

                if (sendStart) {
                    mainHandler.sendEmptyMessage(MSG_START);
                }

                if (okHttpClient == null) {
                    try {
                        okHttpClient = OkHttpManager.getInstance().getClient();
                    } catch (Exception e) {
                        KLog.eLog("初始化OkHttpClient异常: " + e.getMessage());
                        okHttpClient = new OkHttpClient();
                    }
                }

                RequestBody body;
                try {
                    // platform is added to a copy only, so mRequestParams stays without it and a
                    // retry adds it again.
                    Map<String, String> logMap = new HashMap<String, String>(mRequestParams);
                    String requestContent = "";
                    try{
                        logMap.put("platform", MyApplication.getSelf().getPlatformValue());
                        // Each entry is written URL-encoded as key=value and joined with "&" in
                        // HashMap order, so the field order is not fixed. For example, {a=1} gives
                        // "a=1&platform=…" or "platform=…&a=1".
                        requestContent = FormParamEncoder.INSTANCE.encode(logMap);
                    }catch (Exception e){
                        // If encoding fails, the request is still sent, with an empty body.
                        KLog.eLog("构建参数异常: " + e.getMessage());
                    }
                    body = RequestBody.create(requestContent, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
                } catch (Exception e) {
                    KLog.eLog("创建RequestBody异常: " + e.getMessage());
                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                    return;
                }

                // TokenID comes from stored preferences under "SessionIDCurrency", with the
                // device-id hash passed alongside the key.
                String sessionID = UtilsSP.getInstance().getStringData("SessionIDCurrency", generateMD5);

                Request request;
                try {
                    request = new Request.Builder()
                            .url(suffixUrl)
                            .addHeader("TokenID",sessionID)
                            .addHeader("SourceType","A")
                            .post(body)
                            .tag("request_tag")
                            .build();
                } catch (Exception e) {
                    KLog.eLog("构建Request异常: " + e.getMessage());
                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                    return;
                }

                Call call;
                try {
                    // Overwrites the field, so after a retry cancel targets the retried call.
                    call = this.call = okHttpClient.newCall(request);
                } catch (Exception e) {
                    KLog.eLog("创建Call异常: " + e.getMessage());
                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                    return;
                }

                try {
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call1, Response response) {
                            // A stale response is closed unread.
                            if (seq != mCancelSeq.get()) {
                                response.close();
                                return;
                            }
                            String resultString;
                            try {
                                // The body is read on OkHttp's callback thread. A read failure
                                // becomes a network failure and nothing is parsed.
                                resultString = response.body().string();
                            } catch (Exception e) {
                                try {
                                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                                    KLog.eLog("读取响应失败==" + e.getMessage());
                                } catch (Exception e2) {
                                    KLog.eLog("处理响应异常: " + e2.getMessage());
                                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                                }
                                return;
                            }
                            try {
                                // The autoRetry flag travels with the body into parseResponse,
                                // where the retry is decided.
                                ThreadPoolManager.getInstance().execute(parseExecutor,
                                        () -> parseResponse(resultString, autoRetry));
                            } catch (Exception e) {
                                try {
                                    KLog.eLog("提交解析任务异常: " + e.getMessage());
                                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                                } catch (Exception e2) {
                                    KLog.eLog("处理响应异常: " + e2.getMessage());
                                    mainHandler.sendEmptyMessage(MSG_NETWORK_FAIL);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call1, IOException e) {
                            // A stale failure is dropped.
                            if (seq != mCancelSeq.get()) {
                                return;
                            }
                            try {
                                // Same timeout test as the file path.
                                boolean isTimeout = e.getMessage() != null && e.getMessage().contains("timeout");
                                mainHandler.sendEmptyMessage(isTimeout ? MSG_TIMEOUT : MSG_NETWORK_FAIL);
                                KLog.eLog("请求失败==" + e.getMessage() + "  url=" + mUrl);
                            } catch (Exception ex) {
                                KLog.eLog("处理请求失败异常: " + ex.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    KLog.eLog("发起异步请求异常: " + e.getMessage());
                }
            } catch (Exception e) {
                KLog.eLog("getData方法异常: " + e.getMessage());
            }
        });
    }

    /**
     * Turns a POST reply into MSG_SUCCESS or MSG_PARSE_FAIL, or hands off to a retry after auto
     * login. It runs on parseExecutor, and any exception it throws ends up as a String failure
     * message.
     */
    private void parseResponse(String resultString, boolean allowAutoRetry) {
        try {
            // An empty reply sends the data_error text as a String.
            if(KUtils.isNull(resultString)){
                Message message = Message.obtain();
                message.what = MSG_PARSE_FAIL;
                message.obj = KUtils.getResString(R.string.data_error);
                mainHandler.sendMessage(message);
                return;
            }

            // A reply that is not a JSON object throws here, and the outer catch sends its message
            // as the failure.
            JSONObject responseObject = new JSONObject(resultString);
            T parsedModel = null;
            // Parsing is attempted only if the text contains no "Success" anywhere or the Success
            // field equals 1. For example, {"Success":0} skips parsing and goes to the error path,
            // while {"Data":{}} is parsed.
            if (!resultString.contains("Success") || responseObject.optInt("Success", 0) == 1) {
                try {
                    parsedModel = parseJson(responseObject);
                } catch (Exception e) {
                    KLog.eLog("parseJson 异常: " + e.getMessage());
                    parsedModel = null;
                }
            }

            if (parsedModel != null) {
                Message message = Message.obtain();
                message.what = MSG_SUCCESS;
                message.obj = parsedModel;
                mainHandler.sendMessage(message);
            } else {
                // Uses the Success value, or MSG_NETWORK_FAIL's value when the field is absent.
                // For example, {"Success":0,"Result":"{\"Message\":\"x\"}"} gives code 0 and,
                // below, the message x.
                int code = responseObject.optInt("Success", MSG_NETWORK_FAIL);
                String resultInfo = responseObject.optString("Result", "");
                String errorMessage = "";
                // Lookup order: if the top level has a Message key, the message comes from Result
                // parsed as JSON, not from the top-level field. Otherwise ErrorMessage is used,
                // then Result's Message again. Parse errors are only logged.
                if (responseObject.has("Message")) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo);
                        errorMessage = jsonObject.optString("Message", "");
                    } catch (Exception jsonError) {
                        KLog.eLog(jsonError);
                    }
                }
                if (KUtils.isNull(errorMessage)) {
                    errorMessage = responseObject.optString("ErrorMessage", "");
                }
                if (KUtils.isNull(errorMessage)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo);
                        errorMessage = jsonObject.optString("Message", "");
                    } catch (Exception jsonError) {
                        KLog.eLog(jsonError);
                    }
                }

                // 尝试自动登录
                if (MemberAutoLoginCoordinator.shouldRetryWithAutoLogin(mUrl, code, allowAutoRetry) 
                        && MemberAutoLoginCoordinator.tryAutoLogin()) {
                    // tryAutoLogin runs only when shouldRetryWithAutoLogin approves. When both
                    // succeed, no failure is posted for this reply, so the callback hears only
                    // from the retried request.
                    retryRequestAfterAutoLogin();
                    return;
                }

                // 自动登录失败或不需要自动登录，发送错误消息
                Message message = Message.obtain();
                // temp is the Result string, or the whole reply when Result is empty.
                message.what = MSG_PARSE_FAIL;
                message.obj = new ErrorModel(String.valueOf(code), errorMessage, KUtils.isNull(resultInfo) ? resultString : resultInfo);
                mainHandler.sendMessage(message);
                
                // 处理登录过期
                MemberAutoLoginCoordinator.shouldSendLoginExpiredBroadcast(mUrl, code);
                // Called after the failure has been posted, still on the parse thread.
                MemberAutoLoginCoordinator.notifyLoginExpired(code);
            }
        } catch (Exception e) {
            try {
                // The exception message, possibly null, becomes a String failure message.
                Message message = Message.obtain();
                message.what = MSG_PARSE_FAIL;
                message.obj = e.getMessage();
                mainHandler.sendMessage(message);
            } catch (Exception e1) {
                KLog.eLog("发送解析异常消息失败: " + e1.getMessage());
            }
        }
    }

    /**
     * 自动登录成功后重试请求
     */
    private void retryRequestAfterAutoLogin() {
        // Without a live callback or a stored URL nothing is retried. Because the failure was not
        // posted, the callback then gets neither a retry result nor onFailure.
        IResponseCB<T> callback = mTarget == null ? null : mTarget.get();
        if (callback == null || KUtils.isNull(mUrl)) {
            return;
        }
        // The copy is taken here because executeDataRequest reassigns mRequestParams when the
        // retry runs.
        Map<String, String> retryParams = new HashMap<>(mRequestParams);
        executeDataRequest(mUrl, retryParams, callback, false, false);
    }

    /**
     * Runs on a pool thread and returns null to signal failure. On the POST path its exceptions
     * are logged and treated as null; on the file path they become a String failure.
     */
    protected abstract T parseJson(JSONObject json);

    /**
     * The sequence is incremented first so that any callback checking afterwards sees a mismatch.
     * Messages already queued are then removed. The instance stays usable, because the next
     * request snapshots the new value.
     */
    public void cancel() {
        try {
            mCancelSeq.incrementAndGet();
            mTarget = null;
            if (call != null) {
                call.cancel();
            }
            // 移除所有待处理的Handler消息
            mainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Replaces null fields with empty strings before calling onFailure, and does nothing if the
     * callback is gone. Exceptions from onFailure are only logged.
     */
    private void initError(String errorCode, String errorMessage, String temp) {
        try {
            IResponseCB<T> responses = mTarget == null ? null : mTarget.get();
            if (responses != null) {
                try {
                    responses.onFailure(new ErrorModel(KUtils.emptyStringIfNull(errorCode), 
                                                      KUtils.emptyStringIfNull(errorMessage), 
                                                      KUtils.emptyStringIfNull(temp)));
                } catch (Exception e) {
                    KLog.eLog("回调onFailure异常: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            KLog.eLog("初始化错误信息异常: " + e.getMessage());
        }
    }

}
