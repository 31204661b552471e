/*
 * Loads a page layout from a local JSON file (the base class is built with RequestType.FILE) and
 * turns it into a JsResponse whose sections are filtered, sorted and annotated. parseJson walks
 * each section once: it sets response-level flags from fixed content type IDs, collects share
 * images, and calls getJsPageContentDetailBeans to fill each section's image and product lists. It
 * then sorts the section's details by order ID and decides whether to keep the section. The same
 * DSModel instance is returned from every parse, with its temp field overwritten each time.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.JsPageContentBean;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.model.JsResponse;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.net.base.RequestType;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ServiceProtocol extends BaseProtocol<DSModel<JsResponse>> {

    private final DSModel<JsResponse> DSModel = new DSModel<>();
    /**
     * When true, details of section type "2112270001" are never marked as day-top-hot items.
     */
    private final boolean loadProductNullID;

    public ServiceProtocol(boolean loadProductNullID) {
        super(RequestType.FILE);
        this.loadProductNullID = loadProductNullID;
    }

    @Override
    public void getData(String jsonFileName, IResponseCB<DSModel<JsResponse>> cb) {
        super.getFileData(jsonFileName, cb);
    }

    @Override
    protected DSModel<JsResponse> parseJson(JSONObject jsonObject) {
        // If conversion yields null, the whole block is skipped and temp is set to null.
        JsResponse result = FastjsonUtil.jsonToBean(jsonObject.toString(), JsResponse.class);
        if (result != null) {
            List<JsPageContentBean> list = new ArrayList<>();
            boolean isLogin = UtilsSP.getInstance().isLogin();
            // An unset IsNewMember flag counts as true, so "Y" sections are dropped only for a
            // logged-in user whose stored flag is false.
            boolean isNewMember = UtilsSP.getInstance().getBooleanData("IsNewMember", true);
            boolean has2012110001 = false;
            boolean has1908080012 = false;
            for (JsPageContentBean jsPageContentBean : result.getPageContent()) {
                String contentTypeID = jsPageContentBean.getContentTypeID();
                if (contentTypeID.equals("2108170001"))
                    result.setHasBack(true);
                // Order matters: with [2108170001, 2203080001] hasBack ends false, but with
                // [2203080001, 2108170001] it ends true, because the clear only applies once the
                // flag is already set.
                if (result.getHasBack() && contentTypeID.equals("2203080001"))
                    result.setHasBack(false);
                if (contentTypeID.equals("2108170002"))
                    result.setHasFooterWaterfall(true);
                if (contentTypeID.equals("2012110001")) has2012110001 = true;
                if (contentTypeID.equals("1908080012")) has1908080012 = true;
                // Only details whose background image URL is not reported null by KUtils.isNull
                // are appended to the share image list, in their JSON order.
                if (contentTypeID.equals("2601300001")) {
                    jsPageContentBean.getDetail().stream()
                            .filter(item -> !KUtils.isNull(item.getBackgroundImageURL()))
                            .forEachOrdered(item -> result.getShareImageList().add(item));
                }
                // This runs for every section, including sections skipped or removed later, so
                // day-top-hot and pay-share flags on the response can come from sections that are
                // not in the final list.
                List<JsPageContentDetailBean> detailBeans =
                        getJsPageContentDetailBeans(jsPageContentBean, contentTypeID, result);
                Comparator<JsPageContentDetailBean> orderIDSort = Comparator.comparingInt(JsPageContentDetailBean::getOrderID);
                // This sorts the section's own detail list in place, because the helper returns
                // bean.getDetail(). It runs after the image and product lists were filled, so
                // those lists keep the JSON order.
                detailBeans.sort(orderIDSort);
                if ("Y".equals(jsPageContentBean.isNewMemberSee())
                        && isLogin && !isNewMember) continue;
                list.add(jsPageContentBean);
            }
            // When both types appear, every "1908080012" section is removed and the "2012110001"
            // sections stay.
            if (has2012110001 && has1908080012)
                list.removeIf(item -> item.getContentTypeID().equals("1908080012"));
            // List.sort is stable, so sections with equal order IDs keep their input order.
            list.sort(Comparator.comparingInt(JsPageContentBean::getOrderID));
            result.setList(list);
        }
        DSModel.temp = result;
        return DSModel;
    }

    /**
     * Splits a section's details by client type. Details with no client type, or one containing
     * "A", are added to the section's image, image-URL and product lists. Otherwise, a client type
     * containing "E" makes that detail the response's pay-share model, and the last such detail
     * wins. Details matching neither are skipped.
     */
    private List<JsPageContentDetailBean> getJsPageContentDetailBeans(JsPageContentBean bean,
                                                                      String contentTypeID,
                                                                      JsResponse response) {
        List<JsPageContentDetailBean> result = bean.getDetail();
        result.forEach(jsPageContentDetailBean -> {
            if (KUtils.isNull(jsPageContentDetailBean.getClientType())
                    || jsPageContentDetailBean.getClientType().contains("A")) {
                bean.getListImageData().add(jsPageContentDetailBean);
                bean.getListImageString().add(jsPageContentDetailBean.getBackgroundImageURL());
                // A detail is marked only when its product ID is null-like and its promotion ID is
                // "ShopTopProduct". The "2112270001" exemption applies only when loadProductNullID
                // is true.
                if ((!loadProductNullID || !contentTypeID.equals("2112270001"))
                        && KUtils.isNull(jsPageContentDetailBean.getProductID())
                        && "ShopTopProduct".equals(jsPageContentDetailBean.getPromotionID())) {
                    try {
                        // indexOf matches by equals on the unsorted detail list, so the third
                        // detail gives dayTopHotItem 3. If several details qualify, the last one's
                        // position is kept.
                        int index = result.indexOf(jsPageContentDetailBean);
                        bean.setDayTopHotItem(index + 1);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    response.setHasDayTopHot(true);
                }
                bean.getListProduct().add(jsPageContentDetailBean.toProductModel());
            } else if (jsPageContentDetailBean.getClientType().contains("E")) {
                response.setPayShareModel(jsPageContentDetailBean);
            }
        });
        return result;
    }

}
