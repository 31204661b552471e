/*
 * Lists favourited products in a RecyclerView, with a name, a price, a square image and an
 * add-to-cart control on each row. Binding stores the product id on the image and the whole
 * ProductModel on the add and favourite views as tags. One click handler per holder reads those
 * tags to open the goods detail page, or to ask MainActivity to add the product at its minimum
 * quantity. The add view tapped last is kept in tvAdd, and the add-to-cart response handler reads
 * it to anchor a popup and to recover the product.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.http.AddCarProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsSP;
import com.calrorix.liqws.view.PWAddGoodsToCar;
import com.calrorix.liqws.view.ToastCustom;

import java.util.List;

public class FavoriteStoreAdatper extends RecyclerView.Adapter<FavoriteStoreAdatper.ViewHolder1> implements LQConstants {
    private List<ProductModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams rl;
    private int imgWidth;
    private NumChanged numChanged;
    private boolean isEdit = false;
    private int checked = 0;
    private PWAddGoodsToCar pwAddGoodsToCar;
    /**
     * The add view that was tapped last; the response handler relies on a click having set it.
     */
    private View tvAdd;
    private UtilsSP spUtils;
    private AddCarProtocol proAddCar;
    /**
     * Response handler built in the constructor. It reads the product back from tvAdd's tag, so it
     * depends on a click having happened first.
     */
    private IResponseCB<DSModel<String>> cbAddCar;

    public FavoriteStoreAdatper(MainActivity mActivity, List<ProductModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(this.mActivity);
        spUtils = UtilsSP.getInstance();
        proAddCar = new AddCarProtocol(this.mActivity, null);
        // Two columns of square images: the screen width less 5dp, halved. For example, on a
        // 1080px screen where 5dp is 15px, the result is 1065/2 = 532px squares.
        imgWidth = (Utils.deviceWidth - UtilsDensity.dip2px(5)) / 2;
        rl = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
        cbAddCar = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> result) {
                // A success toast appears only when the status is 1, but the popup below is shown
                // whatever the status.
                if (result.status == 1) {
                    ToastCustom.showToast("添加购物车成功");
                }
                DSModel<String> modelr = Utils.initJson(result.temp);
                // The popup is created once, on the first response, and then reused. It stays
                // anchored to the add view that was current when it was created.
                if (pwAddGoodsToCar == null) {
                    pwAddGoodsToCar = new PWAddGoodsToCar(mActivity, tvAdd);
                }
               // The product comes from the R.string.app_name tag set in onBindViewHolder, and the
               // notice count comes from the JSON parsed from result.temp.
               pwAddGoodsToCar.showPopAwindow((ProductModel) tvAdd.getTag(R.string.app_name),modelr.noticeNum,1);
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null on.
                ToastCustom.showToast("" + errorModel.getRtnMsg());
            }

            @Override
            public void onStart() {

            }
        };
    }

    /**
     * Only replaces the list reference; the caller must notify the adapter.
     */
    public void setData(List<ProductModel> listD) {
        this.listD = listD;
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller's edits change what is displayed.
     */
    public List<ProductModel> getList() {
        return listD;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setNumChanged(NumChanged numChanged) {
        this.numChanged = numChanged;
    }

    public void setCheckNums(int checked) {
        this.checked = checked;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = inflater.inflate(R.layout.item_favorite_list, parent, false);
        return new ViewHolder1(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder1, int position) {
        ProductModel model = listD.get(position);
        holder1.tv_name.setText("" + model.getProductName());
        // The currency sign, the member price and the unit are joined with no separator, for
        // example "￥12.5箱".
        holder1.tv_price.setText("￥" + model.getMemberPrice() + model.getUnit());
        // Each view carries the tag that its own branch of onClick reads. These tags are rewritten
        // on every bind, so a recycled row follows its new item.
        holder1.iv_icon.setTag(R.string.product_id, model.getID());
        holder1.tv_add.setTag(R.string.app_name, model);
        holder1.tv_fav.setTag(R.string.product_tag, model);
    }

    @Override
    public int getItemCount() {
        return (listD == null) ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_price, tv_add, tv_fav;
        RelativeLayout rl_content;
        ImageView iv_icon;

        ViewHolder1(View base) {
            super(base);
            tv_name = base.findViewById(R.id.tv_name);
            tv_price = base.findViewById(R.id.tv_price);
            rl_content = base.findViewById(R.id.rl_content);
            iv_icon = base.findViewById(R.id.iv_icon);
            iv_icon.setOnClickListener(this);
            tv_add = base.findViewById(R.id.tv_add);
            tv_add.setOnClickListener(this);
            tv_fav = base.findViewById(R.id.tv_fav);
            tv_fav.setOnClickListener(this);
            // Every holder shares the same square LayoutParams object.
            iv_icon.setLayoutParams(rl);
        }

        @Override
        public void onClick(View v) {
            if (v == iv_icon) {
                String idGood = v.getTag(R.string.product_id) + "";
                Utils.jumpToGoodsDetail(mActivity, idGood, "");
            } else if (v == tv_add) {
                // Recording the tapped view lets the add-to-cart handler place its popup there and
                // read the product back.
                tvAdd = tv_add;
                ProductModel model = (ProductModel) tv_add.getTag(R.string.app_name);
                // Requests the product's minimum order quantity. The SPU flag and the main
                // supplier id come from the model; the remaining arguments are fixed values.
                mActivity.addCar(model.getID(), "", model.getMinQty() + "", "", null, null, null, true, "", model.isSPU(), model.getMainSupplierID(), false);
            } else if (v == tv_fav) {

            }
        }
    }

    public interface NumChanged {
        void numChange(int checked);
    }

}
