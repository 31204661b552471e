/*
 * Flattens the "CityList" arrays of every entry in the "Result" array into one SortModel list.
 * Each city gets a first-letter group taken from its pinyin, and the list is then sorted by that
 * letter. parseJson creates a new list and parser on every call but reuses one DSModel, whose list
 * it replaces.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.view.provinceselector.CharacterParser;
import com.calrorix.liqws.view.provinceselector.PinyinComparator;
import com.calrorix.liqws.view.provinceselector.SortModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListProtocol extends BaseCacheProtocol<DSModel<SortModel>> {

	private DSModel<SortModel> DSModel;
	private List<SortModel> listData;
	private CharacterParser characterParser;
	@SuppressWarnings("rawtypes")
	private PinyinComparator pinyinComparator;

	public CityListProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}

	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<SortModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<SortModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<SortModel>();
		}

		listData = new ArrayList<SortModel>();
		characterParser = new CharacterParser();
		pinyinComparator = new PinyinComparator();

		try {
			String result = results.getString("Result");
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject job = jsonArray.getJSONObject(i);
				// getJSONArray throws if "CityList" is missing, which ends parsing. Cities read
				// before that point are still sorted and returned.
				JSONArray jsary = job.getJSONArray("CityList");
				for (int j = 0; j < jsary.length(); j++) {
					SortModel people = new Gson().fromJson(
							jsary.getString(j), SortModel.class);
					SortModel people2 = getSortModel(people);
					listData.add(people2);
				}
			}

		} catch (Exception e) {

		}
		// 根据a-z进行排序源数据
		@SuppressWarnings("unchecked")
		Comparator<SortModel> comp = (SortModel o1, SortModel o2) -> o1
				.getSortLetters().compareTo(o2.getSortLetters());
		// Sorting happens outside the try, so partial results are ordered too. Every item has
		// passed through getSortModel, so none has a null sort letter. "#" sorts before "A"
		// because its char value 0x23 is below 0x41. Collections.sort is stable, so cities that
		// share a letter keep the server's order.
		Collections.sort(listData, comp);

		DSModel.list = listData;

		return DSModel;
	}

	private SortModel getSortModel(SortModel sort) {
		// String concatenation turns a null area name into the text "null".
		sort.setName("" + sort.getAreaName());
		// 汉字转换成拼音
		String pinyin = characterParser.getSelling(sort.getAreaName());
		// Takes the uppercased first pinyin character, e.g. "beijing" gives "B". An empty pinyin
		// is grouped under "#".
		String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			sort.setSortLetters(sortString.toUpperCase());
		} else {
			// Any first character other than A to Z goes to the "#" group; for example, a digit
			// from pinyin "3d" gives "3".
			sort.setSortLetters("#");
		}
		return sort;
	}

}
