/*
 * Uploads a bitmap with form fields as a multipart POST to the given URL. getimg reads the session
 * ID from stored preferences, then builds a form with a fixed AndroidWS field, every map entry
 * and, when present, the bitmap as a JPEG. It sends the form asynchronously with TokenID and
 * SourceType headers. The reply body is closed unread and failures are ignored, so the caller gets
 * no result back.
 */
package com.calrorix.liqws.http;

import android.graphics.Bitmap;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class GetImagePro implements LQConstants {
    private Bitmap bitmap;
    private String sessionId;

    /**
     * Collects key=value& text for each map entry sent, across all getimg calls on this object.
     */
    String param = "";

    public GetImagePro(String sessionId) {
        this.sessionId = sessionId;
    }

    public void getimg(MainActivity context, Bitmap bitmap, Map<String, String> map, String url) {
        // Read from stored preferences on every call, replacing the ID given to the constructor.
        sessionId = UtilsSP.getInstance().getStringData("SessionIDCurrency");
        this.bitmap = bitmap;
        OkHttpClient client = null;
        if (client == null) {
            client = new OkHttpClient();
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");//数据类型为json格式，
        RequestBody body = RequestBody.create(type, "");

        RequestBody requestBody;

        MultipartBuilder builder = new MultipartBuilder();

        builder.type(MultipartBuilder.FORM)
                .addFormDataPart("AndroidWS", "A");

        try {
            // A null map or a non-String value throws inside the try; fields added before it stay
            // in the form, and the upload still goes out.
            for (Map.Entry entry : map.entrySet()) {
                builder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
                param += (String) entry.getKey() + "=" + (String) entry.getValue() + "&";
            }
        } catch (Exception ex) {
        }

        // The bitmap goes as a JPEG file part named Media, as the image upload reads it.
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG quality, so the part can be large.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            builder.addFormDataPart("Media", "image.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), bos.toByteArray()));
        }

        requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("TokenID", "" + sessionId)
                .addHeader("SourceType","A")
                .post(requestBody)
                .tag("request_tag")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // Closing the body releases the connection even though the reply is not read.
                response.body().close();
            }

            @Override
            public void onFailure(Request failedRequest, IOException e) {
            }
        });
    }
}
