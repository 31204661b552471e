/*
 * Parses one page of comments from the "Result" field, a JSON object string. It holds summary
 * values, an optional "ContentTypeList" of PropertyInfoModel, and a "ContentList" of CommentModel
 * entries, each with optional image and tag name arrays. Results go into a DSModel reused across
 * calls: list gets the comments, obj the property list, info "HaoPingRate", total "ImageCount",
 * noticeNum "NoWorthfulCount" and message "IsEnd" as a string. getData only delegates to
 * BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListProtocol extends BaseProtocol<DSModel<CommentModel>> {

	private DSModel<CommentModel> DSModel;
	private int mType = 0;
	
	public CommentListProtocol(Activity context, OkHttpClient iClient, int type) {
		super(context, iClient);
		mType = type;
	}

	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<CommentModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<CommentModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<CommentModel>();
		}
		DSModel.list = null;

		String resultStr = "";
		String message = "";
		String rate = "";
		int total = 0;
		int noticeNum=0;
		List<CommentModel> list = new ArrayList<CommentModel>();
		List<PropertyInfoModel> list2=new ArrayList<>();

		try {
			resultStr = results.getString("Result");
			JSONObject jsonArray = new JSONObject(resultStr);
			// These four reads come first, so if any one is missing the rest of the parse is
			// skipped. For example, a response without "NoWorthfulCount" returns message "" and
			// empty lists, even when "IsEnd" and "ContentList" are present.
			rate = jsonArray.getString("HaoPingRate");
			total = jsonArray.getInt("ImageCount");
			noticeNum=jsonArray.getInt("NoWorthfulCount");
			message = jsonArray.getString("IsEnd");

            String contentTypeString = jsonArray.getString("ContentTypeList");
            // org.json's getString returns the text "null" for a JSON null, so this check skips an
            // absent type list without throwing.
            if(!contentTypeString.equals("null")){
				JSONArray jsary2 = new JSONArray(contentTypeString);
				for (int i = 0; i < jsary2.length(); i++) {
					PropertyInfoModel proper = new Gson().fromJson(jsary2.get(i).toString(), PropertyInfoModel.class);
					list2.add(proper);
				}
			}

			// ContentList must be present and must be an array. Otherwise parsing stops here: list
			// stays empty, while obj keeps any property types read above.
			JSONArray jsary = new JSONArray(jsonArray.getString("ContentList"));
            if(!jsary.equals("null")) {
                for (int i = 0; i < jsary.length(); i++) {
                    CommentModel finday = new Gson().fromJson(jsary.get(i).toString(), CommentModel.class);

                    String imageListString = jsary.getJSONObject(i).getString("ImageList");
                    // Checking the string first keeps getJSONArray from throwing on a JSON null.
                    // Such a throw would end the whole parse and drop this comment and every later
                    // one.
                    if (imageListString != null && !imageListString.equals("null")) {
                        JSONArray jary2 = jsary.getJSONObject(i).getJSONArray("ImageList");
                        if (jary2 != null && !jary2.equals("null")) {
                            for (int j = 0; j < jary2.length(); j++) {
                                finday.getListImg().add(jary2.getString(j));
                            }
                        }
                    }
                    String tagNameString = jsary.getJSONObject(i).getString("ContentTagName");
                    if (tagNameString != null && !tagNameString.equals("null")) {
                        JSONArray jary3 = jsary.getJSONObject(i).getJSONArray("ContentTagName");
                        if (jary3 != null && !jary3.equals("null")) {
                            for (int k = 0; k < jary3.length(); k++) {
                                finday.getTagName().add(jary3.getString(k));
                            }
                        }
                    }
                    list.add(finday);
                }
            }

		} catch (Exception e) {

		}
		
		// Written after the catch, so every field is overwritten on each call. When parsing
		// stopped early, the fields get their defaults or the partial lists.
		DSModel.list = list;
		DSModel.obj=list2;
		DSModel.info = rate;
		DSModel.total = total;
		DSModel.message = message;
		DSModel.noticeNum=noticeNum;

		return DSModel;
	}
}
