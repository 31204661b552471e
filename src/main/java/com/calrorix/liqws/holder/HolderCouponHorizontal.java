/*
 * Shows up to three coupons in a horizontal list plus a promotion label. Tapping the background,
 * the image or the adapter's OK action opens one full coupon fragment. setData flattens the coupon
 * details from every discount group, gives the first three to the adapter and passes the whole
 * list to the fragment; setDataPromot forwards promotions to that same fragment. The fragment is
 * created once per holder and reused on every open.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.CouponHomeAdatper;
import com.calrorix.liqws.fragment.CouponNewFragmentJumpFromHome;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.ArrayList;
import java.util.List;

public class HolderCouponHorizontal extends RecyclerView.ViewHolder implements View.OnClickListener {
    private View view_bg;
    private ImageView iv_youhui;
    private TextView tv_middle;
    private MainActivity mActivity;
    private LinearLayoutManager layoutM;
    public RecyclerView recycler_view;
    public CouponHomeAdatper adapter;
    private DividerItemDecoration dividerH;
    /**
     * listCoupon is what the adapter shows. listCouponAll holds every coupon from the last setData
     * call.
     */
    private List<CouponModel> listCoupon = new ArrayList<>();
    private List<CouponModel> listCouponAll = new ArrayList<>();
    public CouponNewFragmentJumpFromHome pwCoupon;

    public HolderCouponHorizontal(MainActivity act, View view) {
        super(view);
        this.mActivity = act;
        recycler_view = view.findViewById(R.id.recycler_view);
        iv_youhui = view.findViewById(R.id.iv_youhui);
        tv_middle = view.findViewById(R.id.tv_middle);

        layoutM = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutM);
        adapter = new CouponHomeAdatper(mActivity, listCoupon);
        // pwCoupon is read when the action runs, after the constructor has created it below.
        adapter.setOkClick(() -> mActivity.changeFragment(pwCoupon));
        recycler_view.setAdapter(adapter);
        dividerH = new DividerItemDecoration(mActivity, LinearLayoutManager.HORIZONTAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal20));//设置分隔线
        recycler_view.addItemDecoration(dividerH);
        iv_youhui.setOnClickListener(this);
        view_bg = view.findViewById(R.id.view_bg);
        view_bg.setOnClickListener(this);
        if (pwCoupon == null) {
            pwCoupon = new CouponNewFragmentJumpFromHome();
        }
    }

    /**
     * list and each entry's detail and promotion lists must be non-null, because they are read
     * without checks. listCouponAll is cleared first, so coupons from an earlier call do not pile
     * up.
     */
    public void setData(List<DiscountCouponModel> list) {
        listCouponAll.clear();
        tv_middle.setText("");
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getDetailList().size(); j++) {
                listCouponAll.add(list.get(i).getDetailList().get(j));
            }
            for (int j = 0; j < list.get(i).getListPromotion().size(); j++) {
                String promotionShortName = list.get(i).getListPromotion().get(j).getPromotionShortName();
                // Only the first non-empty short name is shown. tv_middle is cleared at the
                // start of each call, so text from an earlier call does not stay.
                if(!TextUtils.isEmpty(promotionShortName) && TextUtils.isEmpty(tv_middle.getText())){
                    tv_middle.setText(promotionShortName);
                }
            }
        }
        // Caps the adapter at three coupons: five coupons give a subList view of the first three,
        // and two coupons give the full list.
        if (listCouponAll.size() > 3) {
            listCoupon = listCouponAll.subList(0, 3);
        } else {
            listCoupon = listCouponAll;
        }
        // The fragment gets the unflattened groups, not the capped list.
        pwCoupon.setDataList(list);
        adapter.setData(listCoupon);
        adapter.notifyDataSetChanged();
    }
    public void setDataPromot(List<PromotionModel> list) {
        pwCoupon.setDataPromot(list);
    }


    /**
     * Image URLs and hex colors apply to view_bg, the tappable background, not to the list.
     */
    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, view_bg);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                view_bg.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {
            }
        }
    }

    public void setImg(String img) {
        UtilsGlide.load(mActivity, img, iv_youhui);
    }

    @Override
    public void onClick(View v) {
        // Both views register this same listener, so the check sends a tap on either one to the
        // fragment.
        if (v == view_bg || v == iv_youhui){
            mActivity.changeFragment(pwCoupon);
        }
    }
}
