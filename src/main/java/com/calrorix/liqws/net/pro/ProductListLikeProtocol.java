/*
 * Builds one product list, free of duplicate IDs, from a response whose "Result" field holds JSON
 * text. Hot-sale products and each category's ProductList go into separate lists. Only items
 * marked "Y" for sale with a stock of at least 1 are kept. The lists are then interleaved by index
 * and checked by ID through getRepeat. "IsLastPage" goes to message. Each step has its own try, so
 * one failure leaves the results of earlier steps in place.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListLikeProtocol extends BaseProtocol<DSModel<ProductModel>> {

    private DSModel<ProductModel> DSModel;

    public ProductListLikeProtocol() {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ProductModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jsonObject) {
        // The same DSModel instance is reused; message is reset, so it is null when
        // "IsLastPage" is absent.
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        DSModel.message = null;

        JSONObject jsonObjectString = null;
        List<ProductModel> dataList = new ArrayList<>();//新列表
        List<ProductModel> listHot = new ArrayList<>();//爆款列表
        List<List<ProductModel>> listCollection = new ArrayList<>();
        int maxSize = 0;//分组里数量最多的
        try {
            String Result = jsonObject.getString("Result");
            jsonObjectString = new JSONObject(Result);
            JSONArray jsonArrayHot = jsonObjectString.getJSONArray("HotSaleProduct");
            maxSize = jsonArrayHot.length();
            for (int i = 0; i < jsonArrayHot.length(); i++) {
                ProductModel productModel = GsonUtil.jsonToBeanClass(jsonArrayHot.get(i).toString(), ProductModel.class);
                if (productModel != null && "Y".equals(productModel.isSell()) && productModel.getStock() >= 1) {
                    listHot.add(productModel);
                }
            }
            // The hot list is added only if the whole hot array parses. If it fails, category
            // lists are still read and the merge starts from them.
            listCollection.add(listHot);
        } catch (Exception e) {
            KLog.eLog(e);
        }
        //是否最后一页
        try {
            // contains scans the whole serialized text, so a nested key also passes. If the key is
            // not at the top level, getString throws and the catch logs it.
            if (jsonObjectString != null && jsonObjectString.toString().contains("IsLastPage")) {
                DSModel.message = jsonObjectString.getString("IsLastPage");
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        //类别列表
        try {
            if (jsonObjectString != null && jsonObjectString.toString().contains("ClassProduct")) {
                JSONArray jsonArrayClassList = jsonObjectString.getJSONArray("ClassProduct");
                for (int i = 0; i < jsonArrayClassList.length(); i++) {
                    // A category without "ProductList" throws here. Because the merge is in the
                    // same try, the merge is then skipped and the result list is empty.
                    JSONArray jsonArray = jsonArrayClassList.getJSONObject(i).getJSONArray("ProductList");
                    List<ProductModel> list = new ArrayList<>();
                    // maxSize counts raw entries before the sale and stock filter, so it can
                    // exceed every filtered list. The size check in the merge skips indexes a list
                    // lacks.
                    if (maxSize < jsonArray.length()) {
                        maxSize = jsonArray.length();
                    }
                    for (int j = 0; j < jsonArray.length(); j++) {
                        ProductModel productModel = GsonUtil.jsonToBeanClass(jsonArray.getString(j), ProductModel.class);
                        if (productModel != null && "Y".equals(productModel.isSell()) && productModel.getStock() >= 1) {
                            list.add(productModel);
                        }
                    }
                    listCollection.add(list);
                }
            }
            // Round-robin merge that takes item i from each list in turn. For example, hot [A,B]
            // and class [C] give A, C, B. It also runs without "ClassProduct".
            for (int i = 0; i < maxSize; i++) {
                for (int i1 = 0; i1 < listCollection.size(); i1++) {
                    if (listCollection.get(i1).size() > i) {
                        // The first copy of an ID wins. At the same index, earlier lists come
                        // first, so a hot product and a category product sharing an ID keep the
                        // hot one.
                        if (getRepeat(dataList, listCollection.get(i1).get(i))) {
                            dataList.add(listCollection.get(i1).get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        DSModel.list = dataList;
        return DSModel;
    }

    //去重：列表中没有相同ID时返回true
    private boolean getRepeat(List<ProductModel> dataList, ProductModel productModel) {
        // This is a linear scan by ID, so the merge grows quadratically with the result size. With
        // IDs [5, 8] already present, a product with ID 8 returns false and is skipped.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getID().equals(productModel.getID())) {
                return false;
            }
        }
        return true;
    }
}
