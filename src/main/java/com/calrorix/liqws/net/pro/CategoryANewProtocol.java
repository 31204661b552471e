/*
 * Builds a three-level category tree from one response and returns a reused DSModel whose list and
 * obj are replaced on each call. parseJson walks the Result array once and maps each element
 * twice. It links children to parents through setParentID and setParentIDIndex. Second- and
 * third-level entries are numbered with counters that keep running across parents rather than
 * restarting. Each top-level model also receives a flat listCategory3 holding all of its
 * third-level descendants. getData only forwards to BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result is an array of top-level categories. Each has a LowLevers array of second-level
 * categories, and each of those has its own LowLevers array of third-level ones. The top-level
 * list goes in list, and the same elements parsed as JsPageContentDetailBean go in obj.
 */
public class CategoryANewProtocol extends BaseProtocol<DSModel<CategoryModel>> {
    /**
     * This instance is created on the first parse and returned again by every later call, so a
     * caller holding an earlier result sees it change.
     */
    private DSModel<CategoryModel> DSModel;

    public CategoryANewProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<CategoryModel>> mRCB) {
        super.getData(url, params, mRCB);

    }

    @Override
    protected DSModel<CategoryModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        List<CategoryModel> list = new ArrayList<>();

        List<JsPageContentDetailBean> listHomeBase = new ArrayList<>();
        // One try covers the whole walk. An exception partway through keeps the top-level entries
        // already added and drops the rest, including the one being processed.
        try {
            String Result = response.getString("Result");
            JSONArray JSONArray = new JSONArray(Result);
            // running indices across all second- and third-level categories
            int index2 = 0, index3 = 0;
            for (int i = 0; i < JSONArray.length(); i++) {
                // A fresh list for each top-level entry, collecting every third-level category
                // under it for setListCategory3.
                List<CategoryModel> listCategory3 = new ArrayList<>();
                Object object = JSONArray.get(i);
                if (object != null) {
                    String obj = object.toString();
                    // When KUtils.isNull rejects the element text, the element adds nothing to
                    // either output list.
                    if (!KUtils.isNull(obj)) {
                        CategoryModel model = GsonUtil.jsonToBeanClass(obj, CategoryModel.class);
                        JsPageContentDetailBean model2 = GsonUtil.jsonToBeanClass(obj, JsPageContentDetailBean.class);

                        // getJSONObject throws if this element is not an object, and that ends the
                        // whole parse through the catch.
                        JSONObject JSONObject2 = JSONArray.getJSONObject(i);
                        if (JSONObject2 != null) {
                            JSONArray JSONArray2 = JSONObject2.optJSONArray("LowLevers");
                            if (JSONArray2 != null) {
                                for (int j = 0; j < JSONArray2.length(); j++) {
                                    index2++;
                                    Object object2 = JSONArray2.get(j);
                                    if (object2 != null) {
                                        String obj2 = object2.toString();
                                        CategoryModel model3 = GsonUtil.jsonToBeanClass(obj2, CategoryModel.class);
                                        if (model3 != null) {
                                            model3.setIndex(index2);
                                            if (model != null) {
                                                model3.setParentID(model.getID());
                                            }
                                            // ParentIDIndex holds the parent's position i in the
                                            // Result array, while Index holds the running count.
                                            model3.setParentIDIndex(i);
                                            JSONObject object3 = JSONArray2.getJSONObject(j);
                                            JSONArray JSONArray3 = object3.optJSONArray("LowLevers");
                                            if (JSONArray3 != null) {
                                                for (int k = 0; k < JSONArray3.length(); k++) {
                                                    index3++;
                                                    Object object5 = JSONArray3.get(k);
                                                    String obj5 = object5.toString();
                                                    CategoryModel model5 = GsonUtil.jsonToBeanClass(obj5, CategoryModel.class);
                                                    if (model5 != null) {
                                                        model5.setIndex(index3);
                                                        model5.setParentID(model3.getID());
                                                        // The third-level entry records its parent's
                                                        // position j within that parent's own LowLevers
                                                        // array, not a running count.
                                                        model5.setParentIDIndex(j);
                                                    }
                                                    // This add and the one below run whether or not
                                                    // model5 is null.
                                                    model3.getListCategory().add(model5);

                                                    listCategory3.add(model5);

                                                }
                                            }
                                            // If the top-level mapping returned null, its
                                            // second-level children are still parsed and counted
                                            // but are attached to nothing.
                                            if (model != null) {
                                                model.getListCategory().add(model3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A top-level entry goes into list only when its CategoryModel mapped, and
                        // into obj only when its JsPageContentDetailBean mapped, so the two lists
                        // can differ in length.
                        if (model != null) {
                            model.setListCategory3(listCategory3);
                            list.add(model);
                        }
                        if (model2 != null) {
                            listHomeBase.add(model2);
                        }
                    }
                }
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }
        // After an exception, these are the partly filled lists rather than null.
        DSModel.list = list;
        DSModel.obj = listHomeBase;
        return DSModel;
    }
}
