/*
 * Parses a product-detail response into a ProductModel. After bean mapping, the detail fields are
 * synced and gift-token offers meant only for new members are removed for users not stored as new
 * members. Each PropretyProduct variant is then rebuilt together with its property types. Null is
 * returned when "Result" is not a JSON object, maps to no bean, or syncDetailFields throws.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailProtocol extends BaseProtocol<DSModel<ProductModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ProductModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<ProductModel> DSModel;

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        try {
            JSONObject result = new JSONObject(json.getString("Result"));
            ProductModel temp = FastjsonUtil.jsonToBean(result.toString(), ProductModel.class);
            if (temp == null) {
                // Callers must handle a null return. The shared DSModel then still holds the temp
                // from the last successful parse.
                return null;
            }
            temp.syncDetailFields();
            filterGiftTokenGiveOutList(temp);
            parsePropretyProduct(result, temp);
            DSModel.temp = temp;
        } catch (Exception e) {
            KLog.eLog(e);
            return null;
        }

        return DSModel;
    }

    /**
     * Removes offers whose IsMastNewMember is "Y" unless the stored "IsNewMember" flag is true. A
     * missing flag counts as false, so those offers are hidden by default.
     */
    private void filterGiftTokenGiveOutList(ProductModel temp) {
        try {
            temp.getGiftTokenGiveOutList().removeIf(model -> "Y".equals(model.getIsMastNewMember()) && !UtilsSP.getInstance().getBooleanData("IsNewMember", false));
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Each variant item is copied and stripped of ProductPropertyType before bean mapping. That
     * array is then mapped on its own into the variant's property list, skipping entries that map
     * to null.
     */
    private void parsePropretyProduct(JSONObject result, ProductModel temp) {
        try {
            JSONArray listPropret = result.optJSONArray("PropretyProduct");
            // Cleared first, so any variants set by the bean mapping are replaced by the ones
            // built here.
            temp.getPropretyProduct().clear();
            if (null != listPropret) {
                for (int i = 0, len = listPropret.length(); i < len; i++) {
                    JSONObject item = listPropret.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    JSONObject itemWithoutProperty = new JSONObject(item.toString());
                    itemWithoutProperty.remove("ProductPropertyType");
                    ProductModel propretyProduct = FastjsonUtil.jsonToBean(itemWithoutProperty.toString(), ProductModel.class);
                    if ( null == propretyProduct) {
                        continue;
                    }
                    propretyProduct.syncDetailFields();
                    JSONArray listPropertyInfo = item.optJSONArray("ProductPropertyType");
                    if (null != listPropertyInfo) {
                        for (int k = 0, len2 = listPropertyInfo.length(); k < len2; k++) {
                            PropertyInfoModel PropertyInfoModel = FastjsonUtil.jsonToBean(listPropertyInfo.get(k).toString(), PropertyInfoModel.class);
                            if (null != PropertyInfoModel) {
                                propretyProduct.getListProperty().add(PropertyInfoModel);
                            }
                        }
                    }
                    temp.getPropretyProduct().add(propretyProduct);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }
}
