/*
 * Requests an image captcha with an empty POST and decodes the response bytes directly into a
 * Bitmap for an ImageView. Every entry point ends in the static getImg, which reads the stored
 * session itself. The request runs asynchronously on OkHttp's threads, and the view is touched
 * only through post.
 */
package com.calrorix.liqws.net.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.net.okhttp.OkHttpManager;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.UtilsSP;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 取图片验证码并显示在 ImageView 上：与当前版本的 HttpRequest.getValidateCodeBitmap 同一个接口和会话头。
 */
public class GetImageCodePro {

    /** 旧弹窗的用法：先建对象再取图；会话与静态用法一样取当前存下的会话（旧版也以存下的会话为准） */
    public GetImageCodePro(String sessionId, ImageView imageView) {
    }

    public void getImg(MainActivity context, ImageView imageView) {
        getImg(imageView);
    }

    public static void getImg(final ImageView imageView) {
        // Sends the session stored under SessionIDCurrency, falling back to getDidMd5() when none
        // has been saved.
        String sessionId = UtilsSP.getInstance().getStringData("SessionIDCurrency", MyApplication.getSelf().getDidMd5());
        // The body is an empty string, so the TokenID header is the only client-specific part of
        // the request.
        Request request = new Request.Builder()
                .url(MyApplication.myConfig.urlAPIFormat("api/member/GetValidateCode"))
                .addHeader("TokenID", sessionId)
                .post(RequestBody.create("", MediaType.parse("application/json; charset=utf-8")))
                .build();
        OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // decodeStream returns null for bytes that are not an image, such as an error
                // page. In that case the view keeps its previous picture.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                // The callback runs on an OkHttp worker thread, so post moves setImageBitmap onto
                // the view's UI thread.
                if (bitmap != null) imageView.post(() -> imageView.setImageBitmap(bitmap));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, and the ImageView keeps whatever it showed.
                KLog.eLog(e);
            }
        });
    }
}
