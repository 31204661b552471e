/*
 * Connects AddressUpdateActivity's annotated fields to the views of its layout, and forwards taps
 * on the five clickable views to its single onClick. The constructor finds each view by id, checks
 * its type and stores it in the activity field. Clickable views are also kept in this object's own
 * fields, so that unbind can detach their listeners. unbind clears the fields and listeners and
 * can succeed only once per binding.
 */
package com.calrorix.liqws.template.addr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class AddressUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null marks the binding as already released.
     */
    private AddressUpdateActivity target;
    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View backView;
    private View saveView;
    private View rightView;
    private View selectAddressView;
    private View reSelectView;

    @UiThread
    public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressUpdateActivity_ViewBinding(final AddressUpdateActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method in the error raised when the id is absent
        // from the layout; castView then checks the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        // The debouncing listener collapses rapid repeated taps into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_common_name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // The tv_select_address view is cast to EditText and stored in et_select_address; its
        // clicks reach the same onClick as the other views.
        view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'et_select_address' and method 'onClick'");
        target.et_select_address = Utils.castView(view, R.id.tv_select_address, "field 'et_select_address'", EditText.class);
        selectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_detalis_address = Utils.findRequiredViewAsType(source, R.id.et_detalis_address, "field 'et_detalis_address'", EditText.class);
        view = Utils.findRequiredView(source, R.id.re_select_address, "field 're_select_address' and method 'onClick'");
        target.re_select_address = Utils.castView(view, R.id.re_select_address, "field 're_select_address'", RelativeLayout.class);
        reSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressUpdateActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_common_name = null;
        target.tv_save = null;
        target.tv_right = null;
        target.et_contact = null;
        target.et_phone = null;
        target.et_select_address = null;
        target.et_detalis_address = null;
        target.re_select_address = null;

        // Removing the listeners cuts the link from each view back to the activity through the
        // anonymous listener classes.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        selectAddressView.setOnClickListener(null);
        selectAddressView = null;
        reSelectView.setOnClickListener(null);
        reSelectView = null;
    }
}
