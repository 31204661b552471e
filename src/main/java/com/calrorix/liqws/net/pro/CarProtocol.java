/*
 * Turns a cart response into per-store CarModel entries and cart-wide totals. parseJson reads the
 * Result array and parses each store and its Detail products. It prices and selects each product,
 * sorts the products, sets the store's all-selected flag and attaches its promotion messages.
 * Product quantities are summed into noticeNum and counted totals into price. The type passed to
 * getDataByType decides how selection is read and which products count toward price, and it is
 * echoed back in status. One DSModel instance is kept and refilled on every parse.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.CarModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarProtocol extends BaseProtocol<DSModel<CarModel>> {
    private DSModel<CarModel> DSModel;
    /**
     * Stays at the last value given to getDataByType, so a later plain getData call parses with
     * that old type rather than 0.
     */
    private int type = 0;


    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<CarModel>> callback) {
        super.getData(url, params, callback);
    }

    public void getDataByType(String url, Map<String, String> params, IResponseCB<DSModel<CarModel>> callback, int type) {
        this.type = type;
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<CarModel> parseJson(JSONObject jo) {
        if(DSModel == null){
            DSModel = new DSModel<>();
        }
        List<CarModel> list = new ArrayList<>();
        // Sums every product's quantity, including those of a store whose CarModel came back null,
        // since counting happens before that check.
        float num = 0f;
        float price = 0f;
        try {
            //返回的最外层的json数据
            String Result = jo.optString("Result");
            JSONArray a1 = new JSONArray(Result);
            for (int i = 0 ; i < a1.length() ; i++){
                CarModel car = GsonUtil.jsonToBeanClass(a1.getString(i), CarModel.class);
                String Detail = a1.getJSONObject(i).optString("Detail");
                JSONArray a2 = new JSONArray(Detail);
                for(int j = 0 ; j < a2.length() ; j++){
                    ProductModel data = GsonUtil.jsonToBeanClass(a2.optString(j),ProductModel.class);
                    if(data != null){//这里将数据插入model
                        data.setDiscount(data.getExpirationtime() > 0);//有剩余时间即为优惠
                        // Expirationtime arrives as seconds remaining, so 90 becomes the current
                        // epoch milliseconds plus 90000, while 0 leaves discount false with the
                        // time set to now.
                        data.setExpirationtime(System.currentTimeMillis() + data.getExpirationtime() * 1000);//将相对时间转换成绝对时间
                        num += data.getQty();//商品的数量
                        // Promotion 8 with member 10 gives 8, while promotion 0 or 12 with member
                        // 10 gives 10; with quantity 3 at price 8 the total is 24.
                        double price2 = data.getPromotionPrice() > 0 && data.getPromotionPrice() < data.getMemberPrice() ? data.getPromotionPrice(): data.getMemberPrice();//价格选择
                        data.setTotal(data.getQty() * price2);//总价
                        if(type == 3){
                            data.setSelect(data.getIsSelected().equals("true"));//true选择状态，false非选择状态
                        }
                        //有CartIDs时按其中的ID决定选择状态和计入总价
                        if(a1.getString(i).contains("CartIDs")){
                            try {
                                JSONArray a3 = new JSONArray(a1.getJSONObject(i).getString("CartIDs"));
                                for(int k = 0 ; k < a3.length() ; k++){
                                    if(a3.getString(k).equals(data.getID())){
                                        if(type == 0){
                                            data.setSelect(true);
                                            price += (float) data.getTotal();
                                        }else{
                                            data.setSelect(data.getIsSelected().equals("true"));//true选择状态，false非选择状态
                                            if(data.isSelect()){//没选择的不计入总价
                                                price += (float) data.getTotal();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                        }else{
                            // Without CartIDs, type 0 counts every product, while other types
                            // count only products whose select flag is already set, which for type
                            // 3 came from IsSelected.
                            if(type == 0){
                                price += (float) data.getTotal();
                            }else{
                                if(data.isSelect()){
                                    price += (float) data.getTotal();
                                }
                            }
                        }
                        if(car != null)
                        car.getListData().add(data);
                    }
                }
                if(car != null){
                    //使用赠券的商品排在前面
                    Collections.sort(car.getListData(), new Comparator<ProductModel>() {
                        @Override
                        public int compare(ProductModel lhs, ProductModel rhs) {
                            return rhs.isUseGiftTokenInt() - lhs.isUseGiftTokenInt();
                        }
                    });
                    //排序好后选择是否全选
                    try {
                        // Starts true, so a store with no products is marked fully selected.
                        boolean is = true;
                        for(int k = 0 ; k< car.getListData().size() ; k++){
                            if(!car.getListData().get(k).isSelect()){
                                is = false;
                                break;
                            }
                        }
                        car.setCheck(is);//是否是全选个状态
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    //商家PromotionMsgList
                    try {
                        // Same raw-text check as for CartIDs. A promotion parse error is logged,
                        // and the store keeps its products, selection flag and any promotions
                        // already added, and is still added to the list.
                        if(a1.getString(i).contains("PromotionMsgList")){
                            JSONObject promotionMsgList = a1.optJSONObject(i);
                            if(promotionMsgList != null){
                                String result1 = promotionMsgList.optString("PromotionMsgList");
                                if(!KUtils.isNull(result1)){
                                    JSONArray a4 = new JSONArray(result1);
                                    for(int j2 = 0 ; j2 < a4.length() ; j2++){
                                        PromotionModel data = GsonUtil.jsonToBeanClass(a4.optString(j2),PromotionModel.class);
                                        car.getListPromotion().add(data);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    //插入
                    list.add(car);
                }
            }
            // Reached only if the whole parse succeeds. After an exception, noticeNum and price
            // are reset to 0 and list is empty.
            DSModel.noticeNum = (int)num;
            DSModel.price = price;
        } catch (Exception e) {
            KLog.eLog(e);
            DSModel.noticeNum = 0;
            DSModel.price = 0;
            list = new ArrayList<>();
        }
        DSModel.list = list;
        DSModel.status = type;
        return DSModel;
    }
}
