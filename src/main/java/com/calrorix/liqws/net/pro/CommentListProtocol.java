/*
 * Parses a comment-list response into one reused DSModel. The Result text is parsed as an object
 * and its summary fields are read first. ContentTypeList then becomes PropertyInfoModel entries,
 * and ContentList becomes CommentModel entries, each with its ImageList and ContentTagName strings
 * copied in. All of this runs in one try block, so the first failure stops parsing, and the
 * counters and lists keep whatever was read before it.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListProtocol extends BaseProtocol<DSModel<CommentModel>> {
    /**
     * Created on the first parse and reused afterwards, so every call returns this same object and
     * overwrites the fields an earlier result exposed.
     */
    private DSModel<CommentModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<CommentModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<CommentModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        List<CommentModel> list = new ArrayList<>();
        List<PropertyInfoModel> listType = new ArrayList<>();
        String isEnd = "";
        String hao = "";
        int imageCount = 0;
        int noWorthful = 0;
        try {
            // optString gives Result as text whether it arrives as a nested object or as a JSON
            // string, and that text is parsed again here. A missing Result gives "", which fails
            // to parse and leaves every output at its default.
            String result = json.optString("Result");
            JSONObject jsObj = new JSONObject(result);

            hao = jsObj.optString("HaoPingRate");
            // getInt throws when ImageCount is absent or not a number. HaoPingRate was already
            // read by then, so that case returns the rate with zero counts, an empty IsEnd and no
            // comments.
            imageCount = jsObj.getInt("ImageCount");
            noWorthful = jsObj.getInt("NoWorthfulCount");
            isEnd = jsObj.optString("IsEnd");

            // A missing or null ContentTypeList gives no types; the comments are still read.
            String contentTypeString = jsObj.optString("ContentTypeList");
            JSONArray jsonArray = KUtils.isNull(contentTypeString) ? new JSONArray() : new JSONArray(contentTypeString);
            for (int i = 0; i < jsonArray.length(); i++) {


                PropertyInfoModel model = FastjsonUtil.jsonToBean(jsonArray.get(i).toString(),
                        PropertyInfoModel.class);
                listType.add(model);
            }

            JSONArray contentList = new JSONArray(jsObj.optString("ContentList"));
            for (int i = 0; i < contentList.length(); i++) {

                CommentModel model = FastjsonUtil.jsonToBean(contentList.get(i).toString(),
                        CommentModel.class);

                // A non-empty ImageList that is not an array makes getJSONArray throw, which drops
                // this comment and every later one.
                if (!KUtils.isNull(contentList.getJSONObject(i).optString("ImageList"))) {

                    JSONArray imgList = contentList.getJSONObject(i).getJSONArray("ImageList");

                    for (int a = 0; a < imgList.length(); a++) {
                        if (model != null) {
                            model.getListImg().add(imgList.optString(a));
                        }
                    }
                }

                if (!KUtils.isNull(contentList.getJSONObject(i).optString("ContentTagName"))) {
                    JSONArray tagNameList = contentList.getJSONObject(i).getJSONArray("ContentTagName");
                    for (int a = 0; a < tagNameList.length(); a++) {
                        if (model != null) {
                            model.getTagName().add(tagNameList.optString(a));
                        }
                    }
                }

                // A comment that failed to map is left out, and its images and tags were skipped
                // above.
                if (model != null) {
                    list.add(model);
                }
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }

        // The fields map as follows: list holds the comments, obj the content types, info
        // HaoPingRate, total ImageCount, message IsEnd and noticeNum NoWorthfulCount.
        DSModel.list = list;
        DSModel.obj = listType;
        DSModel.info = hao;
        DSModel.total = imageCount;
        DSModel.message = isEnd;
        DSModel.noticeNum = noWorthful;
        return DSModel;
    }
}
