/*
 * Fetches a validation-code image and shows it in an ImageView. getimg posts an empty JSON body
 * with the stored session ID as the TokenID header. The reply stream is decoded into a Bitmap in
 * OkHttp's callback and passed through a Handler, which sets it on the view. Each getimg call
 * replaces the session ID and view given to the constructor.
 */
package com.calrorix.liqws.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

public class GetImageCodePro implements LQConstants {
    private ImageView iv_pic;
    private String sessionId;

    public GetImageCodePro(String sessionId, ImageView iv_pic) {
        this.iv_pic = iv_pic;
        this.sessionId = sessionId;
    }

    /**
     * A Handler built with no looper uses the looper of the thread that constructs this object, so
     * the view update runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When the bytes could not be decoded the bitmap is null, and the view is left with no
            // image.
            Bitmap bitmap = (Bitmap) msg.obj;
            iv_pic.setImageBitmap(bitmap);
        }
    };

    public void getimg(MainActivity context, ImageView iv_pic) {
        // Read from stored preferences on every call, so it overrides the ID passed to the
        // constructor.
        sessionId = UtilsSP.getInstance().getStringData("SessionIDCurrency");
        this.iv_pic = iv_pic;
        OkHttpClient client = null;
        if (client == null) {
            client = new OkHttpClient();
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");//数据类型为json格式，
        // The body is empty; only the TokenID header identifies the session.
        RequestBody body = RequestBody.create(type, "");
        Request request = new Request.Builder()
                .url(MyApplication.myConfig.urlAPIFormat("api/member/GetValidateCode"))
                .addHeader("TokenID", sessionId)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                InputStream is = response.body().byteStream();
                // decodeStream returns null when the bytes are not an image.
                final Bitmap bitmap = BitmapFactory.decodeStream(is);

                Message msg = new Message();
                msg.obj = bitmap;
                handler.sendMessage(msg);
                // The stream is closed only after the decoded bitmap has been handed to the
                // Handler.
                is.close();
            }

            @Override
            public void onFailure(Request failedRequest, IOException e) {
            }
        });
    }
}
