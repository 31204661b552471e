/*
 * Turns the order-confirmation response into one reused DSModel. The "Result" string is read as a
 * JSON object and mapped whole by Gson into an OrderConfirmModel. Then each named array is mapped
 * in its own try block: supplier carts, gift tokens, promotion gifts, addresses, invoices,
 * delivery times, and the other and gift-card payment amounts. A missing or malformed array leaves
 * only its own list empty. Supplier carts are summed into totals, and their products are matched
 * against the cart string from setMemberCartList, which has to be set before the response is
 * parsed.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DateModel;
import com.calrorix.liqws.model.DeliveryTimeModel;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.model.InvoiceModel;
import com.calrorix.liqws.model.OrderConfirmModel;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.PayModelOther;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOrderConfirmProtocol extends BaseProtocol<DSModel<OrderModel>> {

    /**
     * Created on the first parse and reused after that, so each parse overwrites the fields of the
     * same object that the previous call returned.
     */
    private DSModel<OrderModel> DSModel;

    //存放商品最终信息的json数据（购物车已选择）
    private JSONArray memberCartJsonArray;

    /**
     * Read while parsing supplier carts, so it must be set before the response arrives. When it is
     * null or empty no cart entry is matched and backgroundImg ends up as "[]".
     */
    public void setMemberCartList(String memberCartList) {
        this.memberCartList = memberCartList;
    }

    //购物车信息
    private String memberCartList;

    public GetOrderConfirmProtocol(Activity activity, OkHttpClient client) {
        super(activity, client);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        // Reset on every parse so that entries matched for an earlier response do not carry over.
        // From here on it is never null.
        memberCartJsonArray = new JSONArray();

        List<OrderModel> listSupplier = new ArrayList<>();
        List<CouponModel> listGiftCard = new ArrayList<>();
        List<GiftCardModel> listGiftCode = new ArrayList<>();
        List<AddressModel> listAddr = new ArrayList<>();
        List<InvoiceModel> listInvoice = new ArrayList<>();
        List<DeliveryTimeModel> deliveryTimeModels = new ArrayList<>();
        ArrayList coinAttribute = new ArrayList();
        List otherPayType = new ArrayList();
        List giftCartPayType = new ArrayList();
        OrderConfirmModel orderConfirmModel = new OrderConfirmModel();
        String result = "";
        // These two stay at -1 and 0 when Result is missing or the whole-object Gson mapping
        // fails, so a noticeNum of 1 marks a successful mapping.
        float price1 = -1;
        int noticeNum = 0;
        JSONObject jsonObject = null;
        try {
            result = json.getString("Result");
            // If Result is absent or is not an object, jsonObject stays null. Every later
            // getJSONArray then throws a NullPointerException that its own catch swallows, so all
            // lists stay empty and result stays "".
            jsonObject = new JSONObject(result);
            try {
                Gson gson = new Gson();
                // If Gson throws here, orderConfirmModel keeps the empty instance created above,
                // and the lists set later still go into it.
                orderConfirmModel = gson.fromJson(result,
                        OrderConfirmModel.class);
                price1 = orderConfirmModel.getUnReceived();
                noticeNum = 1;
            } catch (Exception e1) {
            }
        } catch (Exception e) {
        }

        float price = 0;
        float message = 0;
        String supplierAddr = "";
        float info = 0;
        // 任一店铺解析失败即停止解析后续店铺
        try {
            JSONArray supplierCartObj = jsonObject.getJSONArray("SupplierCart");
            for (int k = 0; k < supplierCartObj.length(); k++) {
                Gson g1 = new Gson();
                // Each supplier entry is read twice: Gson maps the scalar fields into an
                // OrderModel, and the raw JSONObject supplies CartList and PromotionDiscount,
                // which are appended to that model's lists.
                OrderModel order = g1.fromJson(
                        supplierCartObj.get(k).toString(),
                        OrderModel.class);

                // Totals run across all shops. For example, product amounts 30 and 20 with send
                // fees 5 and 0 give price 50 and message 5.
                price += order.getSupplierProductAmount();
                message += order.getSendFee();
                info += order.getDiscountMoney();
                // Only the last shop's address survives the loop.
                supplierAddr = order.getSupplierAddr();

                JSONObject objSub = supplierCartObj.getJSONObject(k);
                JSONArray list = objSub.getJSONArray("CartList");
                // Per-shop product quantity. It is stored on the order once every CartList item
                // has been mapped.
                float qty = 0;
                for (int j = 0; j < list.length(); j++) {
                    Gson gson = new Gson();
                    ProductModel p = gson.fromJson(list.get(j)
                            .toString(), ProductModel.class);
                    qty += p.getQty();
                    order.getCartList().add(p);
                    //如果有购物车信息
                    if (!TextUtils.isEmpty(memberCartList)) {
                        JSONArray jsonArray = null;
                        try {
                            // The cart string is reparsed for each product, so every matched entry
                            // is a fresh object. A cart entry whose ProductID matches several
                            // products is added once per match.
                            jsonArray = new JSONArray(memberCartList);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // If a cart entry lacks ProductID, getString throws and the inner
                                // catch skips the remaining cart entries for this product only.
                                if (!TextUtils.isEmpty(object.getString("ProductID")) &&
                                        object.getString("ProductID").equals(p.getProductID())) {

                                    //是否使用兑换券
                                    object.put("IsUseGiftToken", p.isUseGiftToken());
                                    memberCartJsonArray.put(object);
                                }
                            }
                        } catch (Exception e) {
                            //json解析异常，购物车解析异常
                        }
                    }

                }
                try {
                    // A missing PromotionDiscount is ignored here, and the shop is still added.
                    JSONArray array = supplierCartObj.getJSONObject(k).getJSONArray("PromotionDiscount");
                    for (int i = 0; i < array.length(); i++) {
                        order.getPromotionDiscount().add(array.getString(i));
                    }
                } catch (Exception e) {
                }
                order.setQty(qty);
                // A shop whose CartList is missing or fails to map never reaches this line. Its
                // amounts are already in the totals by then.
                listSupplier.add(order);

            }
        } catch (Exception e) {
        }

        try {
            JSONArray GiftToken = jsonObject.getJSONArray("GiftTokenList");
            for (int i = 0; i < GiftToken.length(); i++) {
                CouponModel model = new Gson().fromJson(
                        GiftToken.get(i).toString(), CouponModel.class);
                listGiftCard.add(model);
            }
        } catch (Exception e) {
        }


        try {
            JSONArray PromotionGift = jsonObject.getJSONArray("PromotionGift");
            for (int i = 0; i < PromotionGift.length(); i++) {
                GiftCardModel model = new Gson().fromJson(PromotionGift.get(i).toString(), GiftCardModel.class);
                listGiftCode.add(model);
            }
        } catch (Exception e) {
        }

        try {
            JSONArray MemberReceiveAddr = jsonObject.getJSONArray("MemberReceiveAddr");
            for (int i = 0; i < MemberReceiveAddr.length(); i++) {
                AddressModel model = new Gson().fromJson(MemberReceiveAddr.get(i).toString(), AddressModel.class);
                listAddr.add(model);
            }
        } catch (Exception e) {
        }

        try {
            JSONArray MemberInvoice = jsonObject.getJSONArray("MemberInvoice");
            for (int i = 0; i < MemberInvoice.length(); i++) {
                InvoiceModel model = new Gson().fromJson(MemberInvoice.get(i).toString(), InvoiceModel.class);
                listInvoice.add(model);
            }
        } catch (Exception e) {
        }

        try {
            JSONArray PlanDeliverTime = jsonObject.getJSONArray("PlanDeliverTime");
            for (int i = 0; i < PlanDeliverTime.length(); i++) {
                DeliveryTimeModel deliveryTimeModel = new Gson().fromJson(PlanDeliverTime.get(i).toString(), DeliveryTimeModel.class);
                JSONObject PlanDeliverTimeObj = PlanDeliverTime.getJSONObject(i);
                // An option without TimeStr throws and ends the whole delivery list, so that
                // option and every later one are left out.
                JSONArray TimeStr = PlanDeliverTimeObj.getJSONArray("TimeStr");
                for (int j = 0; j < TimeStr.length(); j++) {
                    DateModel dateModel = new DateModel();
                    // The first time slot of each delivery option starts checked. Tag and date
                    // both hold the raw string, e.g. a first slot "10:00-12:00" gets check true
                    // with that string as tag and date.
                    dateModel.setCheck(j == 0);
                    dateModel.setTag("" + TimeStr.getString(j));
                    dateModel.setDate("" + TimeStr.getString(j));
                    dateModel.setType(0);
                    deliveryTimeModel.getListTime().add(dateModel);
                }
                deliveryTimeModels.add(deliveryTimeModel);
            }
        } catch (Exception e) {
        }

        try {
            JSONArray OtherSystemAmount = jsonObject.getJSONArray("OtherSystemAmount");
            for (int i = 0; i < OtherSystemAmount.length(); i++) {
                PayModelOther payModelOther = new Gson().fromJson(OtherSystemAmount.get(i).toString(), PayModelOther.class);
                otherPayType.add(payModelOther);
            }
        } catch (Exception e) {
        }

        // This is a substring test on the raw Result text, so any occurrence of the key, even
        // inside a value, lets the parse be tried.
        if (result.contains("GiftCardTypeAmount")) {
            try {
                JSONArray GiftCardTypeAmount = jsonObject.getJSONArray("GiftCardTypeAmount");
                for (int i = 0; i < GiftCardTypeAmount.length(); i++) {
                    PayModelOther payModelOther = new Gson().fromJson(GiftCardTypeAmount.get(i).toString(), PayModelOther.class);
                    giftCartPayType.add(payModelOther);
                }
            } catch (Exception e) {
            }
        }

        // Only these six lists go onto the model. The two payment-amount lists go into obj3 and
        // obj4 instead.
        orderConfirmModel.setSupplierCart(listSupplier);
        orderConfirmModel.setListAddress(listAddr);
        orderConfirmModel.setListGiftToken(listGiftCard);
        orderConfirmModel.setMemberInvoice(listInvoice);
        orderConfirmModel.setPromotionGift(listGiftCode);
        orderConfirmModel.setPlanDeliverTime(deliveryTimeModels);

        DSModel.obj = orderConfirmModel;
        DSModel.price = price;
        // The fee and discount sums are passed as float text, e.g. a fee total of 5 becomes "5.0".
        DSModel.message = "" + message;
        DSModel.info = "" + info;
        DSModel.price1 = price1;//未收金额
        DSModel.noticeNum = noticeNum;//1  解析成功
        // The json slot carries the last shop's address, not JSON.
        DSModel.json = supplierAddr;
        DSModel.obj2 = coinAttribute;
        DSModel.obj3 = otherPayType;
        DSModel.obj4 = giftCartPayType;

        // Always true after the reset at the start, so backgroundImg is always set, and it is "[]"
        // when no cart entry matched.
        if(memberCartJsonArray != null){
            DSModel.backgroundImg = memberCartJsonArray.toString();
        }
        return DSModel;
    }
}
