/*
 * Builds the order-confirmation model from a response. "Result" is mapped to an OrderConfirmModel,
 * each supplier's cart is normalised and its quantity summed, and each planned delivery slot gets
 * a list of selectable times. The member cart JSON passed through setMemberCartList is cut down to
 * the products found in the response, tagged with their gift-token flag, and stored back on the
 * model as JSON text. setMemberCartList must therefore be called before parsing, or the selected
 * cart comes out empty.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DateModel;
import com.calrorix.liqws.model.OrderConfirmModel;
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
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOrderConfirmProtocol extends BaseProtocol<DSModel<OrderConfirmModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderConfirmModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<OrderConfirmModel> DSModel;

    private String memberCartList;

    public void setMemberCartList(String memberCartList) {
        this.memberCartList = memberCartList;
    }

    @Override
    protected DSModel<OrderConfirmModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        OrderConfirmModel temp = null;
        try {
            temp = FastjsonUtil.jsonToBean(json.optString("Result"), OrderConfirmModel.class);
            if (null == temp) {
                temp = new OrderConfirmModel();
            }
            // Both bind steps share one try block, so an exception in bindSupplierCart also skips
            // bindPlanDeliverTime.
            bindSupplierCart(temp);
            bindPlanDeliverTime(temp);
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // Reached when mapping or binding threw before temp was assigned, so DSModel.temp is never
        // left null.
        if (null == temp) {
            temp = new OrderConfirmModel();
        }

        DSModel.temp = temp;

        return DSModel;
    }

    /**
     * For each non-null supplier order, the items come from cartList, or from productList when
     * cartList is empty. Separate copies of those items are written to both fields, and qty is set
     * to the sum of item quantities: items with qty 2 and 1.5 give 3.5. An order whose processing
     * throws gets qty 0 and an empty product list.
     */
    private void bindSupplierCart(OrderConfirmModel model) {
        List<OrderModel> listSupplier = model.getSupplierCart();
        JSONArray memberCartArray = parseMemberCartArray();
        JSONArray selectedMemberCartArray = new JSONArray();

        // Ends as the address of the last supplier with a non-empty address, or stays empty when
        // no supplier has one.
        String storeAddress = "";

        for (OrderModel order : listSupplier) {
            try {
                if (order == null) {
                    continue;
                }

                if (!KUtils.isNull(order.getSupplierAddr())) {
                    storeAddress = order.getSupplierAddr();
                }

                List<ProductModel> cartList = order.getCartList();
                if (cartList.isEmpty()) {
                    cartList = order.getProductList();
                }
                order.setCartList(new ArrayList<>(cartList));
                order.setProductList(new ArrayList<>(cartList));

                double totalQty = 0;
                for (ProductModel product : cartList) {
                    try {
                        if (product == null) {
                            continue;
                        }

                        totalQty += product.getQty();
                        appendSelectedMemberCart(selectedMemberCartArray, memberCartArray, product);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
                order.setQty(totalQty);
            } catch (Exception e) {
                KLog.eLog(e);
                order.setQty(0);
                order.setProductList(new ArrayList<>());
            }
        }

        model.setStoreAddress(storeAddress);
        // The filtered member cart is stored as JSON text, which is "[]" when no product matched.
        model.setMemberCartListWithGiftToken(selectedMemberCartArray.toString());
    }

    /**
     * Turns each slot's timeStr strings into DateModel entries with type 0, and tag and date both
     * set to the time, with null becoming "". Only index 0 is checked, so for two times only the
     * first is preselected. A slot that throws gets an empty time list.
     */
    private void bindPlanDeliverTime(OrderConfirmModel model) {
        model.getPlanDeliverTime().forEach(item -> {
            if (item == null) {
                return;
            }
            try {
                List<DateModel> listDate = new ArrayList<>();
                List<String> listTime = item.getTimeStr();
                IntStream.range(0, listTime.size()).forEach(i -> {
                    String time = KUtils.emptyStringIfNull(listTime.get(i));

                    DateModel dateModel = new DateModel();
                    dateModel.setCheck(i == 0);
                    dateModel.setTag(time);
                    dateModel.setDate(time);
                    dateModel.setType(0);

                    listDate.add(dateModel);
                });
                item.setListTime(listDate);
            } catch (Exception e) {
                KLog.eLog(e);
                item.setListTime(new ArrayList<>());
            }
        });
    }

    /**
     * When KUtils.isNull reports the text as missing, or parsing throws, an empty array is
     * returned and no product finds a match.
     */
    private JSONArray parseMemberCartArray() {
        if (KUtils.isNull(memberCartList)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(memberCartList);
        } catch (Exception e) {
            KLog.eLog(e);
            return new JSONArray();
        }
    }

    /**
     * Every member cart entry whose ProductID equals the product's ID is added after
     * IsUseGiftToken is set on it. The entry object itself is modified and added, not a copy. So
     * when a product ID appears twice, the same entry is added twice, and both carry the flag of
     * the later product.
     */
    private void appendSelectedMemberCart(JSONArray selectedMemberCartArray, JSONArray memberCartArray, ProductModel product) {
        if (memberCartArray == null || product == null) {
            return;
        }
        for (int i = 0; i < memberCartArray.length(); i++) {
            JSONObject item = memberCartArray.optJSONObject(i);
            if (item == null) {
                continue;
            }

            String memberProductId = KUtils.emptyStringIfNull(item.optString("ProductID"));
            if (memberProductId.equals(product.getProductID())) {
                try {
                    item.put("IsUseGiftToken", product.isUseGiftToken());
                    selectedMemberCartArray.put(item);
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }
        }
    }
}
