/*
 * Parses a coupon response whose "Result" field holds a JSON string rather than a nested object.
 * It builds DiscountCouponModel entries with contentTypeID 0 from GiftTokenGiveOutList, each
 * carrying its parsed DetailList coupons. It then collects PromotionList into PromotionModel
 * objects. Each of the two passes reparses Result inside its own try, so a failure in one keeps
 * the other's results, and a failure partway through keeps the items already added. The wrapper is
 * created lazily and reused across calls.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.model.ShoppingCouponResponse;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取购物券
 */
public class ShoppingCouponProtocol extends BaseProtocol<DSModel<ShoppingCouponResponse>> {

    private DSModel<ShoppingCouponResponse> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ShoppingCouponResponse>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<ShoppingCouponResponse> parseJson(JSONObject jsonObject) {
        if (DSModel == null) DSModel = new DSModel<>();

        ShoppingCouponResponse result = new ShoppingCouponResponse();
        List<DiscountCouponModel> oldList = new ArrayList<>();
        List<PromotionModel> listPromotion = new ArrayList<>();

        try {
            // getString throws when Result is absent; the catch then leaves the coupon list empty.
            String jsonStr = jsonObject.getString("Result");
            JSONObject json = new JSONObject(jsonStr);
            JSONArray array = json.optJSONArray("GiftTokenGiveOutList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // When conversion fails, bean is null: its details are ignored and the coupon
                    // is not added.
                    DiscountCouponModel bean = FastjsonUtil.jsonToBean(array.get(i).toString(), DiscountCouponModel.class);
                    if (bean != null) bean.setContentTypeID(0);
                    // If this element is not an object, the exception ends the loop; coupons added
                    // before it are kept.
                    JSONObject o = array.getJSONObject(i);
                    // If DetailList is missing, the coupon is kept without details and the loop
                    // continues with the next coupon.
                    JSONArray detailList = o.optJSONArray("DetailList");
                    for (int ii = 0; detailList != null && ii < detailList.length(); ii++) {
                        String value = detailList.getString(ii);
                        CouponModel bean1 = FastjsonUtil.jsonToBean(value, CouponModel.class);
                        if (bean != null && bean1 != null) bean.getDetailList().add(bean1);
                    }
                    if (bean != null) {
                        oldList.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            // Result is read and parsed again so this pass does not depend on the first one
            // succeeding.
            String jsonStr = jsonObject.getString("Result");
            JSONObject json = new JSONObject(jsonStr);
            JSONArray array = json.optJSONArray("PromotionList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Object objArr = array.get(i);
                    if (objArr != null) {
                        PromotionModel bean = FastjsonUtil.jsonToBean(objArr.toString(), PromotionModel.class);
                        if (bean != null) listPromotion.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        // For example, 2 coupons and 3 promotions give a list of 3 entries, the last with
        // contentTypeID 1 holding a copy of the 3 promotions. The copy keeps it separate from the
        // list passed to setPromotionList.
        if (!listPromotion.isEmpty()) {
            DiscountCouponModel discountCouponModel = new DiscountCouponModel();
            discountCouponModel.setContentTypeID(1);
            discountCouponModel.setListPromotion(new ArrayList<>(listPromotion));
            oldList.add(discountCouponModel);
        }

        result.setGiftTokenGiveOutList(oldList);
        result.setPromotionList(listPromotion);
        DSModel.temp = result;
        return DSModel;
    }

}
