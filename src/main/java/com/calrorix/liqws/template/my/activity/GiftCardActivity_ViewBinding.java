/*
 * Connects GiftCardActivity to its layout. The constructor finds each required view in the source
 * view, casts it to the field's type and stores it on the activity. The back and add-card views
 * also get click listeners that forward to the activity's onClick. unbind reverses this by nulling
 * the fields and detaching the two listeners, and it may run only once.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GiftCardActivity_ViewBinding implements Unbinder {
    private GiftCardActivity target;

    private View backView;
    private View addNewCardView;

    @UiThread
    public GiftCardActivity_ViewBinding(GiftCardActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is not in the layout; the description string names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        // Kept so unbind can detach the listener later.
        backView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding, so a double tap
        // does not finish the activity or open the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views without click handling are found and cast in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_right_title, "field 'addNewCard' and method 'onClick'");
        target.addNewCard = Utils.castView(view, R.id.tv_common_right_title, "field 'addNewCard'", TextView.class);
        addNewCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'emptyData'", TextView.class);
        target.tv_gift_card_money = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_money, "field 'tv_gift_card_money'", TextView.class);
        target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftCardActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds the views after unbinding.
        target.back = null;
        target.title = null;
        target.addNewCard = null;
        target.recycleView = null;
        target.emptyData = null;
        target.tv_gift_card_money = null;
        target.ptrFrameView = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        addNewCardView.setOnClickListener(null);
        addNewCardView = null;
    }
}
