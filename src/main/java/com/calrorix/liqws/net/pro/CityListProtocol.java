/*
 * Builds the sorted city list. Result is an array of groups, and each group's CityList elements
 * are bound to SortModel by FastjsonUtil. Each city is given its name and an index letter derived
 * from CharacterParser. After parsing, all cities are sorted by that letter and stored in a reused
 * DSModel.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.view.provinceselector.CharacterParser;
import com.calrorix.liqws.view.provinceselector.SortModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 所有城市列表
 */
public class CityListProtocol extends BaseProtocol<DSModel<SortModel>> {

    private DSModel<SortModel> dsModel;

    private CharacterParser characterParser;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<SortModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<SortModel> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        List<SortModel> cityList = new ArrayList<>();

        // A new parser is made on each parse, and getSortModel relies on it being set first.
        characterParser = new CharacterParser();

        try {
            String result = jsonObject.getString("Result");
            JSONArray jsonA = new JSONArray(result);
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject jsonO1 = jsonA.getJSONObject(i);
                JSONArray city_array = jsonO1.getJSONArray("CityList");
                for(int j = 0 ; j < city_array.length() ; j ++){
                    String city = city_array.getString(j);
                    SortModel store = FastjsonUtil.jsonToBean(city, SortModel.class);
                    // Elements that FastjsonUtil returns as null are skipped.
                    if(store != null) {
                        cityList.add(getSortModel(store));
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // The sort runs even after an exception, so the cities parsed before it are still ordered.
        // Strings compare by char value, so "#" (0x23) comes before "A" (0x41).
        cityList.sort(Comparator.comparing(SortModel::getSortLetters));
        dsModel.list = cityList;
        return dsModel;
    }

    private SortModel getSortModel(SortModel store) {
        // The area name, or an empty string, becomes the display name.
        String city = KUtils.emptyStringIfNull(store.getAreaName());
        store.setName(city);
        String pinyin = characterParser.getSelling(city);
        // The letter is the first character of the getSelling result, upper-cased. For example,
        // "beijing" gives "B", while an empty result, or one starting with "1", gives "#".
        String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {
            store.setSortLetters(sortString.toUpperCase());
        } else {
            store.setSortLetters("#");
        }
        return store;
    }
}
