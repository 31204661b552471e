/*
 * Parses prize information into a PrizeInfoResponseModel and adds a list of prize image URLs taken
 * from its prizes. The wrapper is created with the protocol and reused for every parse. temp is
 * never null, because an empty model replaces a mapping that yields null.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.model.PrizeInfoResponseModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * 奖品信息接口
 */
public class PrizeInfoProtocol extends BaseProtocol<DSModel<PrizeInfoResponseModel>> {

    private final DSModel<PrizeInfoResponseModel> DSModel = new DSModel<>();

    /**
     * 获取奖品信息
     */
    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<PrizeInfoResponseModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    @Override
    protected DSModel<PrizeInfoResponseModel> parseJson(JSONObject json) {
        PrizeInfoResponseModel temp = FastjsonUtil.jsonToBean(json.optString("Result"),
                PrizeInfoResponseModel.class);
        if (temp == null) {
            temp = new PrizeInfoResponseModel();
        }
        temp.setPrizeImageList(extractPrizeImages(temp.getPrizes()));
        DSModel.temp = temp;
        return DSModel;
    }

    /**
     * Drops null prizes and turns a null image URL into "", so the result has one entry per
     * non-null prize, in order. For example, [p1, null, p2 without image] gives [p1's URL, ""]. A
     * null list gives an empty list.
     */
    private List<String> extractPrizeImages(List<LotteryModel> prizes) {
        ArrayList<String> images = new ArrayList<>();
        if (prizes == null) {
            return images;
        }
        return prizes.stream()
                .filter(item -> Objects.nonNull(item))
                .map(item -> KUtils.emptyStringIfNull(item.getImageUrl()))
                .collect(Collectors.toList());
    }
}
