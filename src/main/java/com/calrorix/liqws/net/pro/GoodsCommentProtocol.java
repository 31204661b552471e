/*
 * Parses a page of product comments. Each element of the "ModelList" array is mapped into a
 * CommentModel, and the "TotalCount" integer is stored in noticeNum. Both go into a DSModel that
 * is created once and reused across calls, and getData only forwards to BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.CommentModel;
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

/**
 * 商品评论
 */
public class GoodsCommentProtocol extends BaseProtocol<DSModel<CommentModel>> {

    private DSModel<CommentModel> DSModel;

    public GoodsCommentProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<CommentModel>> mRCB) {
        super.getData(url, params, mRCB);
    }

    @Override
    protected DSModel<CommentModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // Starting from a fresh empty list means a failed parse returns an empty list rather than
        // null or the previous page.
        DSModel.list = new ArrayList<>();
        try {

            List<CommentModel> list = new ArrayList<>();
            // Unlike the deposit and price parsers, ModelList is read directly as a JSON array
            // rather than as a string to be parsed again.
            JSONArray array = response.getJSONArray("ModelList");
            for (int i = 0; i < array.length(); i++) {
                CommentModel model = GsonUtil.jsonToBeanClass(array.getString(i), CommentModel.class);
                list.add(model);
            }

            // The list and noticeNum are replaced only when the whole parse succeeds. Otherwise
            // the list stays empty and noticeNum keeps the previous response's value.
            DSModel.list = list;
            DSModel.noticeNum = response.getInt("TotalCount");
        } catch (Exception e) {
            KLog.eLog(e);
        }

        return DSModel;
    }
}
