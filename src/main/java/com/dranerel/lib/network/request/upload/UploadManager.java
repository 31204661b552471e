/*
 * Builds one form POST per upload from the nested UploadService. It hands the call to
 * ApiClient.enqueue with BeanImageUpload as the result type and true as the last flag.
 */
package com.dranerel.lib.network.request.upload;

import com.calrorix.liqws.template.bean.BeanImageUpload;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 图片上传：Base64 图片以表单 POST 给上传接口，返回的 BeanImageUpload（带调用方的 extra）经 EventBus 送回。
 */
public class UploadManager {

    /**
     * The path begins with bd-file rather than api, so uploads go to a different prefix under the
     * same base URL.
     */
    interface UploadService {
        @FormUrlEncoded
        @POST("bd-file/api/upload/image")
        Call<BeanImageUpload> uploadImage(@Field("img") String base64Image, @Field("type") String type);
    }

    private static UploadManager instance;

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /** base64Image：图片；type：图片用途；extra：随返回带回给调用方 */
    public void upload(String base64Image, String type, Object extra) {
        // A new UploadService implementation is obtained from ApiClient on every upload.
        Call<BeanImageUpload> call = ApiClient.getInstance().create(UploadService.class).uploadImage(base64Image, type);
        ApiClient.getInstance().enqueue(call, BeanImageUpload.class, extra, true);
    }
}
