/*
 * Shows a new-user coupon banner whose buttons depend on login state. Logged-out users see a
 * register button, logged-in new users see a receive button, and other logged-in users get the
 * banner collapsed to zero height. onBindingView and the login and logout events all recompute
 * this through initData, and restoreCoupon undoes a collapse using the saved height. Pressing
 * receive sends a coupon request tagged with this view's hashCode, and the CouponBean event
 * carrying the same tag shows the result. The view registers with EventBusHelper on creation and
 * unregisters in onDestroy.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusHelper;
import com.dranerel.lib.net.request.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.CouponBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;
import com.calrorix.liqws.template.bean.user.LogOutRefreshBean;
import com.calrorix.liqws.template.bean.user.LoginRefreshBean;
import com.calrorix.liqws.template.user.activity.RegisterActivity;

import java.util.List;

public class ViewTypenew_user_coupon extends BaseModuleView<ShoppingMainBodyBean> {

    @BindView(R.id.bt_new_exclusive_register)
    Button bt_new_exclusive_register;
    @BindView(R.id.bt_immediately_receive)
    Button bt_immediately_receive;
    @BindView(R.id.tv_new_exclusive_number)
    TextView tv_new_exclusive_number;
    @BindView(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R.id.ll_new_coupon)
    LinearLayout ll_new_coupon;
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
    protected void onCreateView(View mainView) {
        // Binding comes before registering because the event handlers touch ll_new_coupon and the
        // buttons.
        ButterKnife.bind(this, mainView);
        EventBusHelper.register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }



    /**
     * Register opens RegisterActivity. Receive requests the coupon using the couponId and actMark
     * saved by the last bind, and passes hashCode so the reply can be matched.
     */
    @OnClick({R.id.bt_new_exclusive_register, R.id.bt_immediately_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_new_exclusive_register://立即注册按钮
                context.startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.bt_immediately_receive://立即领取按钮
                UserApi.getInstance().receiveCoupon(couponId, "activity", actMark, Integer.valueOf(hashCode()));
                break;
        }
    }


    /**
     * couponId and actMark come from the first list entry at bind time. couponHeight and
     * couponCollapsed remember the banner's original height while it is collapsed.
     */
    private String couponId;
    private String actMark;
    private int couponHeight;
    private boolean couponCollapsed;

    /**
     * Login re-evaluates which button shows, and the banner is then invalidated so it redraws.
     */
    public void onEventMainThread(LoginRefreshBean bean) {
        initData();
        ll_new_coupon.invalidate();
    }

    public void onEventMainThread(LogOutRefreshBean bean) {
        initData();
    }

    public void onEventMainThread(CouponBean bean) {
        // Only the reply to this view's own request counts, matched by the hashCode passed to
        // receiveCoupon.
        if (bean.isEquals(hashCode())) {
            if (bean.isSuccessCode()) {
                // Both outcomes show the server's desc. Success hides receive so it can't be
                // pressed again, while failure keeps it visible for another try.
                ToastUtil.show(context, bean.desc);
                bt_immediately_receive.setVisibility(View.GONE);
            } else {
                ToastUtil.show(context, bean.desc);
                bt_immediately_receive.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean data) {
        // Visibility is settled first, so a null or empty list still updates the buttons but
        // leaves the earlier text, couponId and actMark in place.
        initData();
        List<ShoppingMainInfoBean> list = data.getList();
        if (list != null && list.size() > 0) {
            ShoppingMainInfoBean serviceMainInfoBean = list.get(0);
            if (serviceMainInfoBean != null) {
                String couponFee = serviceMainInfoBean.couponFee;
                String dec = serviceMainInfoBean.dec;
                couponId = serviceMainInfoBean.couponId;
                actMark = serviceMainInfoBean.actMark;
                // An empty fee or description leaves the text already in the layout.
                if (!TextUtils.isEmpty(couponFee)) {
                    tv_new_exclusive_number.setText(couponFee);
                }
                if (!TextUtils.isEmpty(dec)) {
                    tv_coupon_desc.setText(dec);
                }
            }
        }

    }

    private void initData() {
        if (UserPrefs.isLoggedIn()) {
            if (UserPrefs.isNewUser()) {//判断用户是不是新用户（bool）

                restoreCoupon();
                bt_immediately_receive.setVisibility(View.VISIBLE);
                bt_new_exclusive_register.setVisibility(View.GONE);
            } else {
                //不是新用户
                if (!couponCollapsed) {
                    // The height is saved only on the first collapse, because a later collapse
                    // would read the zeroed height and store 0.
                    couponHeight = ll_new_coupon.getLayoutParams().height;
                    couponCollapsed = true;
                }
                ll_new_coupon.setVisibility(View.GONE);
                ll_new_coupon.invalidate();
                // The height is zeroed as well as set to GONE, and restoreCoupon puts the saved
                // value back.
                ll_new_coupon.getLayoutParams().height = 0;
            }
        } else {
            //没有登录可以见到立即注册
            restoreCoupon();
            bt_new_exclusive_register.setVisibility(View.VISIBLE);
            bt_immediately_receive.setVisibility(View.GONE);
        }
    }

    private void restoreCoupon() {
        // Does nothing unless initData collapsed the banner earlier. requestLayout makes the
        // restored height take effect.
        if (couponCollapsed) {
            couponCollapsed = false;
            ll_new_coupon.getLayoutParams().height = couponHeight;
            ll_new_coupon.setVisibility(View.VISIBLE);
            ll_new_coupon.requestLayout();
        }
    }

}
