/*
 * Groups the scan-and-buy requests for stores, scanned products, the cart, order details and
 * payment under one lazily created singleton. Each public method turns its argument into a
 * Retrofit call on the nested Service interface. It then passes that call to ApiClient.enqueue
 * with the bean class to parse into. Store lookup uses false as the last flag and every other
 * method uses true. Order details and pay types send form fields, the two pay requests put payNo
 * in the URL query beside a JSON body, and the rest send only a body.
 */
package com.dranerel.lib.network.api.service;

import com.calrorix.liqws.scancodebuy.api.bean.BeanCartClearResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanCartDeleteResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanCartUpdateResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanOrderPayType;
import com.calrorix.liqws.scancodebuy.api.bean.BeanResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyCartList;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyStoreList;
import com.calrorix.liqws.scancodebuy.api.bean.EgoBeanOrderDetail;
import com.calrorix.liqws.scancodebuy.api.param.EgoParamPay;
import com.calrorix.liqws.scancodebuy.api.param.ParamQueryStoreList;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProductList;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyStoreCode;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyStoreProduct;
import com.calrorix.liqws.template.bean.BeanPayInfo;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 扫码购的接口（门店、商品、购物车、订单、支付）：参数对象以 JSON 发出，返回（带调用方的 extra）经 EventBus 送回界面。
 */
public class ScanCodeBuyService {

    interface Service {
        @POST("api/ScanCodeBuy/queryStoreList")
        Call<BeanScanCodeBuyStoreList> queryStoreList(@Body ParamQueryStoreList param);

        @POST("api/ScanCodeBuy/queryProduct")
        Call<BeanScanCodeBuyProduct> queryProduct(@Body ParamScanCodeBuyProduct param);

        /**
         * Shares its parameter type with queryProduct, so one ParamScanCodeBuyProduct built from a
         * scan can be sent to both endpoints.
         */
        @POST("api/ScanCodeBuy/addToCart")
        Call<BeanResult> addToCart(@Body ParamScanCodeBuyProduct param);

        @POST("api/ScanCodeBuy/queryCart")
        Call<BeanScanCodeBuyCartList> queryCart(@Body ParamScanCodeBuyStoreCode param);

        @POST("api/ScanCodeBuy/updateCart")
        Call<BeanCartUpdateResult> updateCart(@Body ParamScanCodeBuyProductList param);

        @POST("api/ScanCodeBuy/deleteCartProduct")
        Call<BeanCartDeleteResult> deleteCartProduct(@Body ParamScanCodeBuyStoreProduct param);

        @POST("api/ScanCodeBuy/clearCart")
        Call<BeanCartClearResult> clearCart(@Body ParamScanCodeBuyStoreCode param);

        @FormUrlEncoded
        @POST("api/ScanCodeBuy/queryOrderDetail")
        Call<EgoBeanOrderDetail> queryOrderDetail(@Field("orderCode") String orderCode);

        @FormUrlEncoded
        @POST("api/ScanCodeBuy/queryPayTypes")
        Call<BeanOrderPayType> queryPayTypes(@Field("type") String type);

        /**
         * payNo travels as a URL query parameter appended to the path, while the EgoParamPay
         * object forms the body. A null payNo makes Retrofit leave the query parameter out.
         */
        @POST("api/ScanCodeBuy/requestPay")
        Call<BeanPayInfo> requestPay(@Query("payNo") String payNo, @Body EgoParamPay param);

        @POST("api/ScanCodeBuy/requestAlternatePay")
        Call<BeanPayInfo> requestAlternatePay(@Query("payNo") String payNo, @Body EgoParamPay param);
    }

    private static ScanCodeBuyService instance;

    /**
     * Created on first use under the class lock and then kept in the static field.
     */
    public static synchronized ScanCodeBuyService getInstance() {
        if (instance == null) {
            instance = new ScanCodeBuyService();
        }
        return instance;
    }

    /**
     * Looks up a Service implementation from ApiClient on every request rather than holding one.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** 扫码购门店（按名称、城市或位置） */
    public void queryStoreList(ParamQueryStoreList param, Object extra) {
        // This is the only method here that passes false as enqueue's last flag; extra goes along
        // unchanged.
        ApiClient.getInstance().enqueue(service().queryStoreList(param), BeanScanCodeBuyStoreList.class, extra, false);
    }

    /** 按门店、条码与数量查商品及其金额 */
    public void queryProduct(ParamScanCodeBuyProduct param, Object extra) {
        ApiClient.getInstance().enqueue(service().queryProduct(param), BeanScanCodeBuyProduct.class, extra, true);
    }

    public void addToCart(ParamScanCodeBuyProduct param, Object extra) {
        ApiClient.getInstance().enqueue(service().addToCart(param), BeanResult.class, extra, true);
    }

    /** 门店的扫码购购物车 */
    public void queryCart(ParamScanCodeBuyStoreCode param, Object extra) {
        ApiClient.getInstance().enqueue(service().queryCart(param), BeanScanCodeBuyCartList.class, extra, true);
    }

    /** 改购物车里商品的数量 */
    public void updateCart(ParamScanCodeBuyProductList param, Object extra) {
        ApiClient.getInstance().enqueue(service().updateCart(param), BeanCartUpdateResult.class, extra, true);
    }

    public void deleteCartProduct(ParamScanCodeBuyStoreProduct param, Object extra) {
        ApiClient.getInstance().enqueue(service().deleteCartProduct(param), BeanCartDeleteResult.class, extra, true);
    }

    public void clearCart(ParamScanCodeBuyStoreCode param, Object extra) {
        // Uses the same store-code parameter type as queryCart.
        ApiClient.getInstance().enqueue(service().clearCart(param), BeanCartClearResult.class, extra, true);
    }

    public void queryOrderDetail(String orderCode, Object extra) {
        ApiClient.getInstance().enqueue(service().queryOrderDetail(orderCode), EgoBeanOrderDetail.class, extra, true);
    }

    /** 订单可用的支付方式（type：订单类型，可为空） */
    public void queryPayTypes(String type) {
        // Passes null as extra, unlike the cart and order methods. A null type makes Retrofit
        // leave the field out of the form.
        ApiClient.getInstance().enqueue(service().queryPayTypes(type), BeanOrderPayType.class, null, true);
    }

    /** 主渠道支付的参数 */
    public void requestPay(String payNo, EgoParamPay param) {
        // Both pay requests share one body type and both parse into BeanPayInfo; only the endpoint
        // path tells them apart.
        ApiClient.getInstance().enqueue(service().requestPay(payNo, param), BeanPayInfo.class, null, true);
    }

    /** 备用渠道（银联、翼支付）支付的参数 */
    public void requestAlternatePay(String payNo, EgoParamPay param) {
        ApiClient.getInstance().enqueue(service().requestAlternatePay(payNo, param), BeanPayInfo.class, null, true);
    }
}
