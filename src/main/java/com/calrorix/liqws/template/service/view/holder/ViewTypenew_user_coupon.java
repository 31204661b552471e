/*
 * Shows a new-user coupon card whose buttons depend on login state and on the new-coupon flag in
 * UserPrefs. The register button starts RegisterActivity, and the claim button asks UserApi for
 * the coupon that the last bind stored. Results arrive as EventBus events: coupon results toggle
 * the coupon area, while state and logout messages recompute the visibilities. Registration
 * happens in onCreateView and is undone in onDestroy.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusHelper;
import com.dranerel.lib.net.api.request.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.my.CouponBean;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.bean.user.LogOutRefreshBean;
import com.calrorix.liqws.template.user.activity.RegisterActivity;

import java.util.List;

/**
 * 新用户可领取优惠券
 */

public class ViewTypenew_user_coupon extends BaseModuleView<ServiceMainBodyBean> {

    @BindView(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R.id.tv_new_exclusive_number)
    TextView tv_new_exclusive_number;
    @BindView(R.id.bt_new_exclusive_register)
    Button bt_new_exclusive_register;
    @BindView(R.id.bt_immediately_receive)
    Button bt_immediately_receive;
    @BindView(R.id.ll_new_coupon)
    LinearLayout ll_new_coupon;
    @BindView(R.id.ll_new_user)
    LinearLayout ll_new_user;
    /**
     * Set only by a bind whose list has a non-null first item. Until then the claim request sends
     * null values.
     */
    private String couponId;
    private String actMark;
    /**
     * Kept so clicks and event handlers can start activities and show toasts.
     */
    private Context context;

    public ViewTypenew_user_coupon(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_new_user_discount;
    }

    @Override
    protected void onCreateView(View convertView) {
        // Fills the @BindView fields and wires the button clicks through
        // ViewTypenew_user_coupon_ViewBinding. This runs before EventBus registration, so any
        // event delivered afterwards finds the views set.
        ButterKnife.bind(this, convertView);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so the event handlers stop touching these
        // views once the module is destroyed.
        EventBusHelper.unregister(this);
    }

    @OnClick({R.id.bt_new_exclusive_register, R.id.bt_immediately_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_new_exclusive_register://注册

                // Only starts registration. The card's buttons change later, through initData on a
                // later bind or event.
                context.startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.bt_immediately_receive://领取优惠券

                // The handler for CouponBean reacts only when extra equals "serviceUserCoupon", so
                // this tag and that check must stay identical.
                UserApi.getInstance().receiveCoupon(couponId, "activity", actMark, "serviceUserCoupon");

                break;
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so these can change views
     * directly. Only the "new_coupon_state" message triggers a refresh.
     */
    public void onEventMainThread(CommonMessage bean) {
        if ("new_coupon_state".equals(bean.message)) {
            initData();
        }
    }

    //登出广播通知
    public void onEventMainThread(LogOutRefreshBean bean) {
        initData();
    }

    public void onEventMainThread(CouponBean bean) {
        // Coupon results with any other extra are ignored. The response desc is shown as a toast
        // whether the claim succeeds or fails.
        if ("serviceUserCoupon".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(context, bean.desc);

                // On success the claim button is hidden and the coupon area collapses to height 0.
                // On failure both come back and the height returns to WRAP_CONTENT.
                bt_immediately_receive.setVisibility(View.GONE);
                ll_new_coupon.setVisibility(View.GONE);
                ll_new_coupon.invalidate();
                ll_new_coupon.getLayoutParams().height = 0;
            } else {
                ToastUtil.show(context, bean.desc);
                bt_immediately_receive.setVisibility(View.VISIBLE);
                ll_new_coupon.setVisibility(View.VISIBLE);
                ll_new_coupon.invalidate();
                ll_new_coupon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    @Override
    protected void onBindingView(final ServiceMainBodyBean bean) {

        // Runs before the list checks, so button visibility follows the current login state even
        // when the list is empty or its first item is null.
        initData();
        List<ServiceMainInfoBean> list = bean.getList();
        if (null != list && list.size() > 0) {
            ServiceMainInfoBean serviceMainInfoBean = list.get(0);
            if (null == serviceMainInfoBean) {
                return;
            }
            String couponFee = serviceMainInfoBean.couponFee;
            //优惠券信息
            String dec = serviceMainInfoBean.dec;
            couponId = serviceMainInfoBean.couponId;
            actMark = serviceMainInfoBean.actMark;
            // An empty couponFee or dec leaves the text from the previous bind in place.
            if (!TextUtils.isEmpty(couponFee)) {
                tv_new_exclusive_number.setText(couponFee);
            }
            if (!TextUtils.isEmpty(dec)) {
                tv_coupon_desc.setText(dec);
            }
        }
    }

    /**
     * Three states: logged out shows the register button; logged in as a new-coupon user shows the
     * claim button; any other logged-in user gets the whole ll_new_user area hidden.
     */
    private void initData() {
        //判断当前是否处于登录
        boolean login = UserPrefs.isLogin();
        //登录注册
        if (login) {
            //判断是否是是新人专享优惠券得人 true是 false不是
            boolean is_new_coupon = UserPrefs.isNewCouponUser();
            if (is_new_coupon) {
                ll_new_user.setVisibility(View.VISIBLE);
                bt_immediately_receive.setVisibility(View.VISIBLE);
                bt_new_exclusive_register.setVisibility(View.GONE);
            } else {
                // Only the container is hidden here; the two buttons keep whatever visibility they
                // had.
                ll_new_user.setVisibility(View.GONE);
            }

        } else {
            ll_new_user.setVisibility(View.VISIBLE);
            bt_new_exclusive_register.setVisibility(View.VISIBLE);
            bt_immediately_receive.setVisibility(View.GONE);
        }

    }

}
