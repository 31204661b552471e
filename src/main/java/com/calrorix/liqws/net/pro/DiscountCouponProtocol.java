/*
 * Parses the MemberGIftGiveOutList array inside Result into DiscountCouponModel entries. Each
 * entry's detail list is filled with the CouponModel entries from its own DetailList. The list is
 * built fresh on each call and stored on a DSModel that is created once and reused.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountCouponProtocol extends BaseProtocol<DSModel<DiscountCouponModel>> {
    private DSModel<DiscountCouponModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<DiscountCouponModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<DiscountCouponModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        List<DiscountCouponModel> list = new ArrayList<>();
        try {
            String result = json.getString("Result");
            JSONObject jsObj = new JSONObject(result);

            // Result must contain this array; without it, getJSONArray throws and an empty list is
            // returned.
            JSONArray giftGiveOut = jsObj.getJSONArray("MemberGIftGiveOutList");

            for (int i = 0; i < giftGiveOut.length(); i++) {
                DiscountCouponModel model = FastjsonUtil.jsonToBean(giftGiveOut.get(i).toString(),
                        DiscountCouponModel.class);

                // An entry without DetailList throws here before it is added, so that entry and
                // every later one are lost, while earlier entries stay in the list.
                JSONArray detailList = giftGiveOut.getJSONObject(i).getJSONArray("DetailList");
                for (int a = 0; a < detailList.length(); a++) {
                    CouponModel pModel = FastjsonUtil.jsonToBean(detailList.getString(a), CouponModel.class);
                    if (model != null) {
                        model.getDetailList().add(pModel);
                    }
                }
                list.add(model);
            }


        } catch (Exception e) {
            KLog.eLog(e);
        }

        // This is assigned after the try, so even a failed parse leaves list non-null.
        DSModel.list = list;
        return DSModel;
    }
}
