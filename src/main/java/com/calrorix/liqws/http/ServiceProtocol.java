/*
 * Turns a page-layout JSON of PageContent sections, each with Detail items, into JSModel sections
 * sorted by OrderID, plus page-level strings such as product IDs, page name, background and
 * supplier. Items are kept by client type and also deserialized as products. A section marked for
 * new members is kept only while the stored IsNewMember flag is true. getData reads the grid span
 * count from resources after passing the path to the base class, and parseJson stamps that count
 * on each section. The same DSModel is reused, and its flag fields are reset at the start of each
 * parse.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrorix.liqws.R;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.JSModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceProtocol extends BaseFileProtocol<DSModel<JSModel>> {

    private DSModel<JSModel> dsModel;
    /**
     * Starts at 10. It is set after super.getData returns, so a parse that runs inside that call
     * still sees the earlier value.
     */
    private int spanCount = 10;
    private Context c;
    private UtilsSP utilsSP;
    /**
     * When true, products in sections of content type 24 of the resource array are kept even
     * without an ID.
     */
    private boolean loadProductNullID = false;

    public ServiceProtocol(Activity c, OkHttpClient okHttpClient) {
        super(c, okHttpClient);
        this.c = c;
        this.utilsSP = UtilsSP.getInstance();
    }

    public ServiceProtocol(Activity c, OkHttpClient okHttpClient, boolean loadProductNullID) {
        super(c, okHttpClient);
        this.c = c;
        this.utilsSP = UtilsSP.getInstance();
        this.loadProductNullID = loadProductNullID;
    }

    public void getData(String path, IResponseCB<DSModel<JSModel>> responseCB) {
        super.getData(path, responseCB);
        spanCount = c.getResources().getInteger(R.integer.grid_span_count);
    }

    @Override
    protected DSModel<JSModel> parseJson(JSONObject jsonObj) {
        if (dsModel == null)
            dsModel = new DSModel<>();
        dsModel.dayTopHot = 0;
        // Reset so that obj holds an "E" item only from this response.
        dsModel.obj = null;
        JSONArray array = null;
        dsModel.list = new ArrayList<>();
        int noticeNum = 0;
        String info = "";//ProductIDs
        String message = "";//PromotionIDs
        String code = "";//SupplierName
        String obj2 = "";//MainSupplierID
        String json = "";//PageName
        String backgroundColor = "";
        String backgroundImg = "";
        List<JSModel> list = new ArrayList<>();
        try {
            array = jsonObj.getJSONArray("PageContent");
            for (int i = 0; i < array.length(); i++) {
                try {
                Gson gson = new Gson();
                JSModel model = gson.fromJson(array.get(i).toString(), JSModel.class);
                // The type is the section's position in PageContent.
                model.setType(i);
                model.setSpanCount(spanCount);
                // noticeNum becomes 1 if any kept or dropped section matches entry 23 of the
                // content-type array.
                if (model.getContentTypeID().equals(c.getResources().getStringArray(R.array.content_type_string)[23])) {
                    noticeNum = 1;
                }
                JSONArray arr_1 = array.getJSONObject(i).getJSONArray("Detail");
                for (int j = 0; j < arr_1.length(); j++) {
                    Gson gson_1 = new Gson();
                    HomeBaseModel model_Child = gson_1.fromJson(arr_1.get(j).toString(), HomeBaseModel.class);
                    // Items with an empty client type or one containing "A" are shown. Items with
                    // "E" but not "A" become dsModel.obj, and the last such item wins.
                    if (TextUtils.isEmpty(model_Child.getClientType()) || model_Child.getClientType().contains("A")) {
                        model.getListData().add(model_Child);
                        String str = model_Child.getPageLinkImage();
                        // The image falls back to BackgroundImageURL when PageLinkImage is empty.
                        // One string is added per shown item, so listString stays aligned with
                        // listData.
                        if (TextUtils.isEmpty(str))
                            str = model_Child.getBackgroundImageURL();
                        if (TextUtils.isEmpty(str))
                            str = model_Child.getPageLinkImage();
                        model.getListString().add(str);
                        ProductModel modelPro = gson.fromJson(arr_1.get(j).toString(), ProductModel.class);
                        // A product without ProductID or ID is not listed. If its PromotionID is
                        // "ShopTopProduct", its position is recorded instead, 1-based: the third
                        // item of the first section gives item 3 and dayTopHot 1. A later match
                        // overwrites dayTopHot.
                        if (loadProductNullID && model.getContentTypeID().equals(c.getResources().getStringArray(R.array.content_type_string)[24])) {
                            model.getListProduct().add(modelPro);
                        } else if (!TextUtils.isEmpty(modelPro.getProductID()) || !TextUtils.isEmpty(modelPro.getID())) {
                            model.getListProduct().add(modelPro);
                        } else if ("ShopTopProduct".equals(modelPro.getPromotionID())) {
                            model.setDayTopHotItem(j + 1);
                            dsModel.dayTopHot = i + 1;
                        }
                    } else if (model_Child.getClientType().contains("E")) {
                        dsModel.obj = model_Child;
                    }
                }
                if ("Y".equals(model.getIsNewMemberSee())) {
                    // The stored flag defaults to true when it has never been written.
                    if (utilsSP.getBooleanData("IsNewMember", true))
                        list.add(model);
                } else
                    list.add(model);
                } catch (Exception e) {
                }
            }
            // These are read after the section loop. A section that fails to parse is skipped;
            // an exception outside the sections skips all of them, leaving empty strings.
            info = jsonObj.has("ProductIDs") ? jsonObj.getString("ProductIDs") : "";
            json = jsonObj.has("PageName") ? jsonObj.getString("PageName") : "";
            message = jsonObj.has("PromotionIDs") ? jsonObj.getString("PromotionIDs") : "";
            backgroundColor = jsonObj.has("BackgroundColor") ? jsonObj.getString("BackgroundColor") : "";
            backgroundImg = jsonObj.has("BackgroundImageURL") ? jsonObj.getString("BackgroundImageURL") : "";
            code = jsonObj.has("SupplierName") ? jsonObj.getString("SupplierName") : "";
            obj2 = jsonObj.has("MainSupplierID") ? jsonObj.getString("MainSupplierID") : "";
        } catch (Exception e) {
        }
        // Sorts ascending by OrderID; Collections.sort is stable, so sections with equal OrderIDs
        // keep their response order.
        Collections.sort(list, new Comparator<JSModel>() {
            @Override
            public int compare(JSModel o1, JSModel o2) {
                return o1.getOrderID() - o2.getOrderID();
            }
        });
        dsModel.list = list;
        dsModel.info = info;
        dsModel.json = json;
        dsModel.message = message;
        dsModel.backgroundColor = backgroundColor;
        dsModel.code = code;
        dsModel.obj2 = obj2;
        dsModel.backgroundImg = backgroundImg;
        dsModel.noticeNum = noticeNum;
        return dsModel;
    }
}
