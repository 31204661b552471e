/*
 * Parses an order-detail response into an OrderModel and fills in derived fields. The remaining
 * time and the two other-payment fields are reconciled on the order and copied to each master
 * entry, and each master entry receives the order's detail product list. Goods count and pay total
 * are then summed. Failures are logged, and a non-null model is still returned.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetOrderDetailProtocol extends BaseProtocol<DSModel<OrderModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<OrderModel> DSModel;

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        OrderModel temp = null;
        try {
            temp = FastjsonUtil.jsonToBean(json.optString("Result"), OrderModel.class);
            if (null == temp) {
                temp = new OrderModel();
            }
            // If bindOrderMasterList throws, bindSummary is skipped and the totals keep whatever
            // the bean mapping produced.
            bindOrderMasterList(temp);
            bindSummary(temp);
        } catch (Exception e) {
            KLog.eLog(e);
        }
        if (null == temp) {
            temp = new OrderModel();
        }
        DSModel.temp = temp;
        return DSModel;
    }

    private void bindOrderMasterList(OrderModel order) {
        List<OrderModel> listOrderMaster = order.getOrderMasterList();
        List<ProductModel> listProduct = order.getORDetailList();

        // Computed once from the parent order and written under both spellings, on the order and
        // on every master entry, so either getter returns the same value.
        String remainingTime = resolveRemainingTime(order);
        order.setRemainingtime(remainingTime);
        order.setRemainingTime(remainingTime);
        syncOtherPayList(order);

        listOrderMaster.forEach(item -> {
            if (item == null) {
                return;
            }
            try {
                item.setProductList(listProduct);
                item.setRemainingtime(remainingTime);
                item.setRemainingTime(remainingTime);
                syncOtherPayList(item);
            } catch (Exception e) {
                KLog.eLog(e);
                item.setProductList(new ArrayList<>());
                item.setRemainingtime(remainingTime);
                item.setRemainingTime(remainingTime);
            }
        });
    }

    /**
     * getRemainingtime takes precedence, with getRemainingTime as the fallback when it is empty:
     * "" and "120" give "120".
     */
    private String resolveRemainingTime(OrderModel order) {
        String remainingTime = KUtils.emptyStringIfNull(order.getRemainingtime());
        if (!KUtils.isNull(remainingTime)) {
            return remainingTime;
        }
        return KUtils.emptyStringIfNull(order.getRemainingTime());
    }

    /**
     * 兼容后台两个其他支付字段，互相补齐为空的一方。
     */
    private void syncOtherPayList(OrderModel order) {
        String mOhterPayList = KUtils.emptyStringIfNull(order.getMOhterPayList());
        String ohterPayList = KUtils.emptyStringIfNull(order.getOhterPayList());

        // For example, an empty mOhterPayList and an ohterPayList of "A" leave both as "A". When
        // both are set, or both are empty, nothing changes.
        if (KUtils.isNull(mOhterPayList) && !KUtils.isNull(ohterPayList)) {
            order.setMOhterPayList(ohterPayList);
        }
        if (KUtils.isNull(ohterPayList) && !KUtils.isNull(mOhterPayList)) {
            order.setOhterPayList(mOhterPayList);
        }
    }

    /**
     * Goods count is the sum of detail quantities, so 2 and 3 give 5. Pay total is the sum of the
     * master entries' AccountMoney values, floored at zero, so -4 and 1 give 0 rather than -3.
     */
    private void bindSummary(OrderModel order) {
        // 商品数量由商品明细累加得出
        float goodsCount = 0;
        for (ProductModel product : order.getORDetailList()) {
            goodsCount += product.getQty();
        }
        order.setGoodsCount(goodsCount);

        float payTotal = 0;
        for (OrderModel item : order.getOrderMasterList()) {
            payTotal += item.getAccountMoney();
        }
        order.setPayTotal(Math.max(payTotal, 0));
    }
}
