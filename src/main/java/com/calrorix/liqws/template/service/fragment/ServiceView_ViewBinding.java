/*
 * Wires a ServiceView to its layout: each bound field is looked up under the given root and
 * type-checked, and the four clickable views get debounced listeners that forward to
 * ServiceView.onClick. References to those four views are kept so unbind can detach their
 * listeners after nulling the target's fields; unbind works once and throws on a second call.
 */
package com.calrorix.liqws.template.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.main_moudle.MainViewMoudle;
import com.calrorix.liqws.R;

public class ServiceView_ViewBinding implements Unbinder {
    private ServiceView target;

    /**
     * Held only so unbind can remove the click listener; the two bound views without clicks need
     * no such field.
     */
    private View viewReSearchView;

    private View viewEtServiceSearch;

    private View viewIvRightVip;

    private View viewTvShowMember;

    @UiThread
    public ServiceView_ViewBinding(ServiceView target) {
        // Uses the ServiceView itself as the root to search for views.
        this(target, target);
    }

    @UiThread
    public ServiceView_ViewBinding(final ServiceView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when the id is
        // missing, and castView throws when the view is not of the declared type, so a layout
        // mismatch shows up at bind time.
        view = Utils.findRequiredView(source, R.id.re_search_view, "field 're_search_view' and method 'onClick'");
        target.re_search_view = Utils.castView(view, R.id.re_search_view, "field 're_search_view'", RelativeLayout.class);
        viewReSearchView = view;
        // Debounced listener that ignores rapid repeat clicks before calling the target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.moudleView = Utils.findRequiredViewAsType(source, R.id.shopping_view, "field 'moudleView'", MainViewMoudle.class);
        view = Utils.findRequiredView(source, R.id.et_service_search, "field 'et_service_search' and method 'onClick'");
        target.et_service_search = Utils.castView(view, R.id.et_service_search, "field 'et_service_search'", TextView.class);
        viewEtServiceSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutTop = Utils.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        view = Utils.findRequiredView(source, R.id.iv_right_vip, "field 'iv_right_vip' and method 'onClick'");
        target.iv_right_vip = Utils.castView(view, R.id.iv_right_vip, "field 'iv_right_vip'", ImageView.class);
        viewIvRightVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_member, "field 'tv_show_member' and method 'onClick'");
        target.tv_show_member = Utils.castView(view, R.id.tv_show_member, "field 'tv_show_member'", TextView.class);
        viewTvShowMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceView target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.re_search_view = null;
        target.moudleView = null;
        target.et_service_search = null;
        target.layoutTop = null;
        target.iv_right_vip = null;
        target.tv_show_member = null;

        // Removing the listeners drops the views' references to the target through them.
        viewReSearchView.setOnClickListener(null);
        viewReSearchView = null;
        viewEtServiceSearch.setOnClickListener(null);
        viewEtServiceSearch = null;
        viewIvRightVip.setOnClickListener(null);
        viewIvRightVip = null;
        viewTvShowMember.setOnClickListener(null);
        viewTvShowMember = null;
    }
}
