package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看商品评论
 */
public class GoodsCommentProtocol extends BaseProtocol<DSModel<CommentModel>> {


    private DSModel<CommentModel> DSModel;

    public GoodsCommentProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<CommentModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    /**
     * ModelList and TotalCount are read at the top level, not from inside Result. The list is
     * cleared first.
     */
    @Override
    protected DSModel<CommentModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel = new DSModel<>();
        }
        this.DSModel.list = new ArrayList<>();

        try {
            List<CommentModel> goodsList = new ArrayList<>();
            JSONArray GoodsListObject = jsonObject.getJSONArray("ModelList");
            for (int i = 0; i < GoodsListObject.length(); i++) {
                CommentModel goods = new Gson().fromJson(GoodsListObject.getString(i), CommentModel.class);
                goodsList.add(goods);
            }
            // The list is set only after every comment parses. If one fails, the shared DSModel
            // keeps the empty list set above.
            this.DSModel.list = goodsList;

            // noticeNum carries TotalCount. If that key is missing, the new list is already in
            // place and noticeNum keeps its earlier value.
            int page = jsonObject.getInt("TotalCount");
            this.DSModel.noticeNum = page;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.DSModel;
    }

}
