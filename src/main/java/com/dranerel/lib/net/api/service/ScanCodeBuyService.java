/*
 * Handles scan-and-buy: it looks up a scanned product, confirms an order from the cart, lists
 * stored-value cards and pays with one. The Service methods send a parameter object as the request
 * body instead of form fields, so no @FormUrlEncoded appears. Each public method builds the call
 * through service() and enqueues it through ApiClient with the reply class and the flag true. Only
 * queryProduct forwards a caller extra.
 */
package com.dranerel.lib.net.api.service;

import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyOrder;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.bean.CardPayResult;
import com.calrorix.liqws.scancodebuy.api.bean.CardPayTypeResult;
import com.calrorix.liqws.scancodebuy.api.param.ParamCardPay;
import com.calrorix.liqws.scancodebuy.api.param.ParamOrderConfirm;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProduct;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 扫码购的接口（扫码、下单、预存卡支付）：参数对象以 JSON 发出，返回（带调用方的 extra）经 EventBus 送回界面。
 */
public class ScanCodeBuyService {

    interface Service {
        @POST("api/ScanCodeBuy/queryProduct")
        Call<BeanScanCodeBuyProduct> queryProduct(@Body ParamScanCodeBuyProduct param);

        @POST("api/ScanCodeBuy/confirmOrder")
        Call<BeanScanCodeBuyOrder> confirmOrder(@Body ParamOrderConfirm param);

        /**
         * Has no body parameter, so Retrofit sends the POST with an empty body.
         */
        @POST("api/ScanCodeBuy/queryCardPayTypes")
        Call<CardPayTypeResult> queryCardPayTypes();

        @POST("api/ScanCodeBuy/cardPay")
        Call<CardPayResult> cardPay(@Body ParamCardPay param);
    }

    private static ScanCodeBuyService instance;

    public static synchronized ScanCodeBuyService getInstance() {
        if (instance == null) {
            instance = new ScanCodeBuyService();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** 按门店与条码查商品（extra 区分发出请求的界面） */
    public void queryProduct(ParamScanCodeBuyProduct param, Object extra) {
        ApiClient.getInstance().enqueue(service().queryProduct(param), BeanScanCodeBuyProduct.class, extra, true);
    }

    /** 用购物车的商品下单，返回订单（订单号、金额、商品） */
    public void confirmOrder(ParamOrderConfirm param) {
        ApiClient.getInstance().enqueue(service().confirmOrder(param), BeanScanCodeBuyOrder.class, null, true);
    }

    /** 会员可用的预存卡（是否绑定、余额） */
    public void queryCardPayTypes() {
        ApiClient.getInstance().enqueue(service().queryCardPayTypes(), CardPayTypeResult.class, null, true);
    }

    /** 用预存卡付订单的一部分或全部，返回还要付的金额 */
    public void cardPay(ParamCardPay param) {
        ApiClient.getInstance().enqueue(service().cardPay(param), CardPayResult.class, null, true);
    }
}
