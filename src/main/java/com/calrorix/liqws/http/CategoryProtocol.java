/*
 * Splits the category page's Result array into three groups on a DSModel that the instance reuses
 * and whose base class caches responses. Entries with position id C1 go to list; dashed ids
 * without an image become CategoryModel groups in obj; dashed ids with an image go to listTwo and
 * are also attached to each group whose id plus "-" plus link index matches. For example, a group
 * with id C2 and index 3 collects every image entry whose id is C2-3. Any exception leaves all
 * three fields null.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.HomeBaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取产品分类信息
 *
 */
public class CategoryProtocol extends BaseCacheProtocol<DSModel<HomeBaseModel>> {

    private DSModel<HomeBaseModel> DSModel;
    public CategoryProtocol(Activity context) {
        super(context);

    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<HomeBaseModel>> callBack) {
        super.getData(method, url, params, callBack);
    }


    @Override
    protected DSModel<HomeBaseModel> parseJson(JSONObject json) {

        if(DSModel==null){
            DSModel=new DSModel<HomeBaseModel>();
        }
        // Cleared first so a failed parse returns nulls rather than the previous response's
        // groups.
        DSModel.list=null;
        DSModel.obj=null;
        DSModel.listTwo=null;
        List<HomeBaseModel> listCAll = new ArrayList<>();
        List<HomeBaseModel> listCAllDetail = new ArrayList<>();
        List<CategoryModel> listAllAndDetail = new ArrayList<>();
        try {
            JSONArray objData=json.getJSONArray("Result");
            for (int i=0;i<objData.length();i++){
                HomeBaseModel model = new Gson().fromJson(objData.get(i).toString(), HomeBaseModel.class);
                String PagePositionID = model.getPagePositionID();
                // Entries without a position id, and ids other than C1 that contain no dash, are
                // dropped.
                if(PagePositionID!=null){
                    if(PagePositionID.equals("C1")){
                        listCAll.add(model);
                    }else if(PagePositionID.contains("-")){
                        if (TextUtils.isEmpty(model.getPageLinkImage())){
                            CategoryModel categoryModel=new CategoryModel();
                            categoryModel.setModel(model);
                            listAllAndDetail.add(categoryModel);
                        }else{
                            listCAllDetail.add(model);
                        }

                    }
                }
            }
            // Every image entry is compared with every group, so the work is their product;
            // matching runs before sorting, so each group's entries keep server order, and an
            // entry matching no group is still kept in listTwo.
            for (int i=0;i<listCAllDetail.size();i++){
                for (int n=0;n<listAllAndDetail.size();n++){
                    String PagePositionIDDetail = listCAllDetail.get(i).getPagePositionID();
                    String PagePositionIDAllAndDetail = listAllAndDetail.get(n).getModel().getPagePositionID()+"-"+listAllAndDetail.get(n).getModel().getPageLinkIndex();
                    if (PagePositionIDDetail.equals(PagePositionIDAllAndDetail)){
                        List<HomeBaseModel> listData = listAllAndDetail.get(n).getListData();
                        listData.add(listCAllDetail.get(i));
                    }
                }
            }
            //排序
            Collections.sort(listCAllDetail,(o1,o2)->{return (o1.getPagePositionID()+"-"+o1.getPageLinkIndex()).compareTo(o2.getPagePositionID()+"-"+o2.getPageLinkIndex());});
            // C1 entries sort ascending by link index, so indexes 3, 1, 2 become 1, 2, 3; the sort
            // above orders listTwo by id-index text compared as strings, so C2-10 comes before
            // C2-9.
            Collections.sort(listCAll,(o1,o2)->{return o1.getPageLinkIndex()-o2.getPageLinkIndex();});

            // All three fields are assigned together, only after both loops and both sorts finish.
            DSModel.list=listCAll;
            DSModel.obj=listAllAndDetail;
            DSModel.listTwo=listCAllDetail;

        }catch (Exception e){
        }

        return DSModel;
    }

}
