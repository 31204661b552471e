/*
 * Shows one deposit item taken from the fragment arguments, lets the user choose how many units to
 * return, and submits that return request after a confirmation popup. initView reads the
 * DepositModel, fills the views and builds the popup. initData creates the protocol and callback
 * that commit uses later. The count is kept in nums and mirrored into tv_nums, and commit reads
 * tv_nums as the Qty to send. A successful request shows a toast and leaves the fragment through
 * backFragment.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.ToastCustom;

import java.util.HashMap;
import java.util.Map;

public class DepositDetailFragment extends BaseFragment implements View.OnClickListener{
    private TextView tv_add;
    private TextView tv_minus;
    private TextView tv_nums;
    private DepositModel model;
    private CustomProtocol pro;
    private IResponseCB<DSModel<String>> cb;
    private PWCustomMiddle pw;
    private Button btn_commit;
    /**
     * Selected return count; it starts at the item's Qty in initView and only the minus and add
     * buttons change it.
     */
    private int nums=0;
    @Override
    protected void initView(View view) {
        Bundle arg = getArguments();
        if (arg!=null){
            // DepositFragment puts the "dm" entry here before opening this screen; model is
            // dereferenced below without a null check, so the fragment needs this argument.
            model = (DepositModel) arg.getSerializable("dm");
        }
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_price = view.findViewById(R.id.tv_price);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        btn_commit = view.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        TextView tv_num = view.findViewById(R.id.tv_num);
        UtilsGlide.load(mActivity, "http://images.shop.example/"+model.getImage(), iv_icon);
        tv_name.setText( KUtils.emptyStringIfNull(model.getProductName()));
        tv_price.setText(KUtils.formatDecimalAndCurrencySpan("押金￥"+model.getPrice()));
        tv_num.setText("最多可退数量"+model.getQty());
        tv_minus = view.findViewById(R.id.tv_minus);
        tv_minus.setOnClickListener(this);
        tv_nums = view.findViewById(R.id.tv_nums);
        tv_add = view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        tv_nums.setText(String.valueOf(model.getQty()));
        // Because the count starts at the maximum, committing without adjusting it returns every
        // unit.
        nums=model.getQty();

        pw = new PWCustomMiddle(mActivity);
        pw.setContent("提示", "确定要退押金吗");
        // Only type 0 from the popup calls commit; any other value leaves the request unsent.
        pw.setSuccessClick(types -> {
            if (types == 0) {
                commit();
            }
        });
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_deposit_detail;
    }

    @Override
    protected void initData() {
        pro = new CustomProtocol();
        // onStart shows the loading dialog and both outcomes call hideDialog, so the dialog is
        // dismissed whether the request succeeds or fails.
        cb = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> model) {
                LoadingD.hideDialog();
                ToastCustom.showToast("操作成功");
                mActivity.backFragment();
            }

            @Override
            public void onFailure(ErrorModel model) {
                LoadingD.hideDialog();
                ToastCustom.showToast(model.getErrorMessage());
            }

            @Override
            public void onStart() {
                LoadingD.showDialog(mActivity);
            }
        };
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void setTitle(TextView title) {
        title.setText("押金退回");
    }

    @Override
    protected void setBack(TextView back) {
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true the click is dropped, so rapid repeated taps do not
        // each open the popup or change the count.
        if (AntiShake.check(v)) {return;}
        if (v == btn_commit){
            pw.shoPopWindow(btn_commit);
        }else if (v == tv_minus){
            // keep the count within 1..max refundable quantity
            if (nums>1){
                nums--;
                tv_nums.setText(String.valueOf(nums));
            }
        }else if (v == tv_add){
            // Example with Qty 3: the count starts at 3 and add does nothing; minus gives 2, and
            // add brings it back to 3.
            if (nums<model.getQty()){
                nums++;
                tv_nums.setText(String.valueOf(nums));
            }
        }
    }

    public void commit() {
        Map<String,String> map = new HashMap<>();
        map.put("URL", "");
        map.put("BackType", "3");
        map.put("OrderDetailID",KUtils.emptyStringIfNull( model.getOrderDetailID()));
        map.put("MemberRemark","");
        // Qty is read back from the label, which every change to nums also updates, so it matches
        // nums.
        map.put("Qty",tv_nums.getText().toString());
        // The result arrives in cb, whose onStart shows the loading dialog first.
        pro.getData("", map, cb);
    }
}
