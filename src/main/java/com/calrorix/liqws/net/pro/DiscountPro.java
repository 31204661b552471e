/*
 * Parses a Result whose text is a JSON array of coupons into CouponModel entries, each holding the
 * ProductModel entries of its ProductList. A product without a promotion name inherits the
 * coupon's short name. The output goes into the list of a DSModel that is created once and reused.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountPro extends BaseProtocol<DSModel<CouponModel>> {
    private DSModel<CouponModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<CouponModel>> iResponseCB) {
        super.getData(url,map,iResponseCB);
    }

    @Override
    protected DSModel<CouponModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        List<CouponModel> list = new ArrayList<>();
        try {
            String result = json.getString("Result");
            // Result must be array text here; object text makes this constructor throw and leaves
            // the list empty.
            JSONArray jsObj = new JSONArray(result);
            for (int i = 0; i < jsObj.length(); i++) {
                CouponModel model = FastjsonUtil.jsonToBean(jsObj.get(i).toString(), CouponModel.class);

                // A coupon without ProductList throws here and ends the loop; coupons added
                // earlier remain in the list.
                JSONArray productList = jsObj.getJSONObject(i).getJSONArray("ProductList");
                for (int a = 0; a < productList.length(); a++) {
                    ProductModel pModel = FastjsonUtil.jsonToBean(productList.getString(a), ProductModel.class);
                    if (pModel != null) {
                        // A null or empty name is replaced: a product with PromotionName "" under
                        // a coupon whose PromotionShortName is "X" ends up with "X", while a
                        // product with its own name keeps it.
                        if (pModel.getPromotionName() == null || pModel.getPromotionName().toString().isEmpty()) {
                            if (model != null) {
                                pModel.setPromotionName(model.getPromotionShortName());
                            }
                        }
                    }

                    if (model != null) {
                        model.getListData().add(pModel);
                    }
                }
                list.add(model);
            }


        } catch (Exception e) {
            KLog.eLog(e);
        }

        DSModel.list = list;
        return DSModel;
    }
}
