/*
 * Binds the service notification screen's views into its activity fields and forwards back-button
 * taps to the activity's onClick. Each id is looked up under a root view and checked against the
 * expected view class. Only the back button gets a listener, so it is the one view kept here for
 * unbind to release. unbind nulls every bound field and refuses to run a second time.
 */
package com.calrorix.liqws.template.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServiceNotificationActivity_ViewBinding implements Unbinder {
	private ServiceNotificationActivity activity;
	private View backView;

	@UiThread
	public ServiceNotificationActivity_ViewBinding(ServiceNotificationActivity target) {
		// Searching from the decor view requires only that each id exists somewhere in the
		// activity's content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ServiceNotificationActivity_ViewBinding(ServiceNotificationActivity target, View source) {
		activity = target;
		// A missing id fails right here with the quoted description, instead of later as a null
		// field in the activity.
		View view = Utils.findRequiredView(source, R.id.iv_back, "field 'backBtn' and method 'onClick'");
		target.backBtn = Utils.castView(view, R.id.iv_back, "field 'backBtn'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
		target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
		target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
		target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceNotificationActivity target = activity;
		// activity is cleared just after this check, which makes any repeated unbind throw.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		activity = null;
		target.backBtn = null;
		target.title = null;
		target.rl_empty = null;
		target.ptrFrameView = null;
		target.recycleView = null;
		// Removing the listener drops its captured reference to the activity.
		backView.setOnClickListener(null);
		backView = null;
	}
}
