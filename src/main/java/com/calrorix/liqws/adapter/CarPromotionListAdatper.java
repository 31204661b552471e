/*
 * Shows a list of promotions, each row with a type title, the promotion text and a right-hand
 * button. Binding stores the row's promotion data as tags on that button. A tap reads the tags
 * back, sends a page lookup to one of two endpoints chosen by promotion type, and saves the
 * gift-token ID, name and type for later. The one shared callback then uses the returned page type
 * to open a product detail, a gift-token goods list or the first navigation tab. isBusy is set in
 * the callback's onStart and cleared when it finishes, so further taps are ignored while a lookup
 * is running.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.GoodsListWithGiftTokenFragment;
import com.calrorix.liqws.http.GifttokenUsePageGetPro;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.GifttokenUseModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.application.MyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarPromotionListAdatper extends RecyclerView.Adapter<CarPromotionListAdatper.ViewHolder1> implements LQConstants {


    private MainActivity mActivity;
    private List<PromotionModel> listD;
    private LayoutInflater inflater;
    /**
     * Set true in the callback's onStart and cleared on success or failure. onClick returns early
     * while it is true, so this adapter runs at most one lookup at a time.
     */
    private boolean isBusy = false;

    private GifttokenUsePageGetPro proUsePage;
    private IResponseCB<DSModel<GifttokenUseModel>> cbUsePage;
    /**
     * These three are captured at click time and read back in onSuccess when opening the
     * gift-token goods list. Each click overwrites them, and isBusy keeps them fixed while a
     * request is pending.
     */
    private String clickGiftTokenID;
    private String clickGiftName;

    private String promotionType;

    /**
     * Sent as MainSupplierID with every lookup. It stays empty until setData is called.
     */
    private String mainSupplierID = "";


    public CarPromotionListAdatper(MainActivity mActivity, List<PromotionModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(this.mActivity);
        // One request object is built here and reused for every click.
        proUsePage = new GifttokenUsePageGetPro(this.mActivity, null);
        cbUsePage = new IResponseCB<DSModel<GifttokenUseModel>>() {


            @Override
            public void onSuccess(DSModel<GifttokenUseModel> o) {

                // With no temp payload nothing is opened, but the dialog is still hidden and
                // isBusy is cleared below.
                if (o.temp != null) {
                    // Page type P opens the product detail when a product ID is present. An empty
                    // ID falls back to navigation tab 0.
                    if (o.temp.getPageType().equals("P")) {//跳转到到商品详情
                        if (!o.temp.getProductID().equals("")) {
                            Utils.jumpToGoodsDetail(mActivity, o.temp.getProductID(), o.temp.getMainSupplierID());
                        } else {
                            mActivity.navigationClick(0);
                        }
                    } else if (o.temp.getPageType().equals("C")) {//跳转到到商品清单
                        // Page type C opens the gift-token goods list only when at least one
                        // second-level class came back, passing the values saved at click time.
                        if (o.temp.getSecondClass().size() > 0) {
                            mActivity.getMainRouter().openGiftTokenGoodsList(o.temp, clickGiftTokenID, clickGiftName, promotionType);
                        } else {
                            mActivity.navigationClick(0);
                        }
                    } else {
                        // For any other page type, the store is switched only when the returned
                        // supplier ID is non-empty and differs from the current store. For
                        // example, current store S1 and returned S2 calls storeChange("S2") and
                        // then opens tab 0.
                        if (!"".equals(o.temp.getMainSupplierID()) &&!o.temp.getMainSupplierID().equals(MyApplication.getStore().getID())) {
                            mActivity.storeChange(o.temp.getMainSupplierID());
                        }
                        mActivity.navigationClick(0);
                    }

                }
                // The dialog is hidden and isBusy cleared on both success and failure, so the
                // button accepts taps again.
                LoadingD.hideDialog();
                isBusy = false;
            }

            @Override
            public void onFailure(ErrorModel error) {

                LoadingD.hideDialog();
                isBusy = false;
            }

            @Override
            public void onStart() {
                isBusy = true;
                LoadingD.showDialog(mActivity);
            }
        };

    }

    /**
     * Neither call notifies the adapter, so the caller must trigger a refresh after setData.
     */
    public void setData(List<PromotionModel> listD, String mainSupplierID) {
        this.listD = listD;
        this.mainSupplierID = mainSupplierID;

    }


    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_car_promotion_list, parent, false);

        return new ViewHolder1(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {

        PromotionModel item = listD.get(position);
        holder.tv_type.setText(Utils.getPromoTitleName3(item.getPromotionType()));
        holder.tv_name.setText(item.getPromotionInfo());


        // Tags keyed by string resource IDs carry the row's data to the click handler, so a tap
        // always reads the row last bound to this reused holder. product_tag holds the row's
        // supplier ID, but onClick sends the adapter-level mainSupplierID instead.
        holder.tv_right.setTag(R.string.product_tag, item.getMainSupplierID());
        holder.tv_right.setTag(R.string.product_tag2, item.getPromotionType());
        holder.tv_right.setTag(R.string.product_tag3, item.getPromotionID());
        holder.tv_right.setTag(R.string.product_tag4, item.getPromotionInfo());
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_type;
        TextView tv_name;
        TextView tv_right;

        ViewHolder1(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_right = (TextView) view.findViewById(R.id.tv_right);
            tv_right.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (v == tv_right) {
                if (isBusy) {
                    return;
                }

                try {
                    Map<String, String> map = new HashMap<>();

                    map.put("MainSupplierID", "" + mainSupplierID);
                    // PromotionID and GifttokenID both carry the row's promotion ID.
                    map.put("PromotionType", "" + tv_right.getTag(R.string.product_tag2).toString());
                    map.put("PromotionID", "" + tv_right.getTag(R.string.product_tag3).toString());
                    map.put("GifttokenID", "" + tv_right.getTag(R.string.product_tag3).toString());
                    clickGiftTokenID = tv_right.getTag(R.string.product_tag3).toString();
                    clickGiftName = tv_right.getTag(R.string.product_tag4).toString();
                    // The name is cut down only when both brackets are present. For example,
                    // "A【B】C" becomes "B", taking the text between the first 【 and the last 】.
                    // Otherwise the full promotion text is kept.
                    if (clickGiftName.contains("【") && clickGiftName.contains("】")) {
                        clickGiftName = clickGiftName.substring(clickGiftName.indexOf("【") + 1, clickGiftName.lastIndexOf("】"));
                    }
                    promotionType = tv_right.getTag(R.string.product_tag2).toString();


                    // GT goes to the gift-token endpoint and MZ, MJ and MG go to the promotion
                    // endpoint. Any other type sends nothing, though the saved click fields have
                    // already been overwritten.
                    switch (tv_right.getTag(R.string.product_tag2).toString()) {
                        case "GT":
                            proUsePage.getData(MyApplication.myConfig.urlAPIFormat("api/Product/GifttokenUsePageGet"), map, cbUsePage);
                            break;
                        case "MZ":
                        case "MJ":
                        case "MG":
                            proUsePage.getData(MyApplication.myConfig.urlAPIFormat("api/Product/PromotionUsePageGet"), map, cbUsePage);
                            break;
                    }
                } catch (Exception e) {
                }

            }

        }
    }
}
