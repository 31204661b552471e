/*
 * Shows a product's sale activities in a dialog anchored to the bottom of the screen and opens the
 * link of whichever row is tapped. newInstance stores the activity list in the arguments Bundle,
 * and onViewCreatedHook reads it back and binds it to a SaleActivityAdapter in a vertical
 * RecyclerView. initViews has to have found recyclerView before onViewCreatedHook uses it. Tapping
 * a row dismisses the dialog, then sends the row's URL either to ActLinkNavigator or to
 * TWebActivity.
 */
package com.calrorix.liqws.template.product.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.lib.base.utils.DensityUtil;
import com.dranerel.lib.bean.AppJson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;
import com.calrorix.liqws.template.bean.details.ProductDetailsDataBean;

import java.util.ArrayList;

public class SaleActivityListDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * TAG is also the Bundle key for the activity list, so newInstance and onViewCreatedHook must
     * both use this same key.
     */
    private static final String TAG = SaleActivityListDialog.class.getSimpleName();

    SaleActivityAdapter adapter;

    RecyclerView recyclerView;
    TextView titleView;

    /**
     * The list travels in the fragment arguments rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static SaleActivityListDialog newInstance(ArrayList<ProductDetailsDataBean.PromotionListBean.ActivityListBean> activityList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(TAG, activityList);
        SaleActivityListDialog fragment = new SaleActivityListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sale_activity_dialog;
    }

    @Override
    protected void onStartHook() {
        // Places the window at the bottom, stretches it to full width and gives it a fixed height.
        Window win = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM; //设置弹窗的位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置弹窗的宽度

        // The 227 dp height is converted to pixels for the current screen density; for example,
        // density 2.0 gives 454 px.
        params.height = DensityUtil.dip2px(context, 227.0F);

        win.setAttributes(params);
    }

    @Override
    protected void onBeforeInflate() {
        // The window background is made transparent so only the inflated layout's own background
        // shows. A tap outside the dialog or the back key dismisses it.
        setStyle(STYLE_NO_TITLE, R.style.dialogDark);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimStyle;

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void onViewCreatedHook() {
        // The list comes from the arguments written by newInstance.
        ArrayList<ProductDetailsDataBean.PromotionListBean.ActivityListBean> activityList = getArguments().getParcelableArrayList(TAG);
        adapter = new SaleActivityAdapter(context, activityList);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sale);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setText("优惠促销");

        contentView.findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids lead to a dismiss, and clicks from any other view are ignored.
            case R.id.btn_finish:
            case R.id.img_back:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is dismissed before navigating. The URL is read from the adapter field, not
        // the callback parameter. If ActLinkParser produces an AppJson, or the URL is empty,
        // ActLinkNavigator handles it. Otherwise the URL is opened in TWebActivity under the "url"
        // extra.
        this.dismiss();
        String url = this.adapter.getData().get(position).getActivityLinkUrl();
        AppJson appJson = ActLinkParser.parse(url);
        if (appJson != null || TextUtils.isEmpty(url)) {
            ActLinkNavigator.navigate(context, url);
        } else {
            Intent intent = new Intent(context, TWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
