/*
 * Connects MemberCardActivity to its layout. Each required view is found in the source view, cast
 * to its field type and assigned to the activity. The back, points record, bind card and card
 * rules views also get listeners that forward to the activity's onClick. Those four views are kept
 * so unbind can detach their listeners after nulling every field, and unbind throws if called a
 * second time.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

public class MemberCardActivity_ViewBinding implements Unbinder {
    private MemberCardActivity target;

    private View backView;
    private View pointsRecordView;
    private View bindMemberCardView;
    private View memberCardRuleView;

    @UiThread
    public MemberCardActivity_ViewBinding(MemberCardActivity target) {
        // Without an explicit root, views are searched in the window's decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberCardActivity_ViewBinding(final MemberCardActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is not in the layout; the description names both the field and the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap cannot finish the activity
        // or open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views without click handling are found and cast in one call.
        target.tvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tvMemberTitle'", TextView.class);
        target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tvMemberNumber'", TextView.class);
        target.tvMemberPoints = Utils.findRequiredViewAsType(source, R.id.tv_member_points, "field 'tvMemberPoints'", TextView.class);
        target.tvMemberCardImg = Utils.findRequiredViewAsType(source, R.id.iv_member_card_img, "field 'tvMemberCardImg'", SimpleDraweeView.class);
        target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
        target.barCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'barCode'", ImageView.class);
        // Same pattern as the back view: find, cast, keep the reference for unbind, then attach
        // the forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_points_record, "field 'tvPointsRecord' and method 'onClick'");
        target.tvPointsRecord = Utils.castView(view, R.id.tv_points_record, "field 'tvPointsRecord'", TextView.class);
        pointsRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This click opens the bind screen only when a phone number is known; the check lives in
        // the activity's onClick.
        view = Utils.findRequiredView(source, R.id.tv_bind_member_card, "field 'tv_bind_member_card' and method 'onClick'");
        target.tv_bind_member_card = Utils.castView(view, R.id.tv_bind_member_card, "field 'tv_bind_member_card'", TextView.class);
        bindMemberCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_member_time = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tv_member_time'", TextView.class);
        // This click opens the card rules page in the activity's onClick.
        view = Utils.findRequiredView(source, R.id.tv_member_card_rule, "field 'tv_member_card_rule' and method 'onClick'");
        target.tv_member_card_rule = Utils.castView(view, R.id.tv_member_card_rule, "field 'tv_member_card_rule'", TextView.class);
        memberCardRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCardActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds the views after unbinding.
        target.back = null;
        target.tvMemberTitle = null;
        target.tvMemberNumber = null;
        target.tvMemberPoints = null;
        target.tvMemberCardImg = null;
        target.ivScanCode = null;
        target.barCode = null;
        target.tvPointsRecord = null;
        target.tv_bind_member_card = null;
        target.tv_order_number = null;
        target.tv_member_time = null;
        target.tv_member_card_rule = null;

        // Listeners are removed so the views stop referencing the activity through the anonymous
        // classes.
        backView.setOnClickListener(null);
        backView = null;
        pointsRecordView.setOnClickListener(null);
        pointsRecordView = null;
        bindMemberCardView.setOnClickListener(null);
        bindMemberCardView = null;
        memberCardRuleView.setOnClickListener(null);
        memberCardRuleView = null;
    }
}
