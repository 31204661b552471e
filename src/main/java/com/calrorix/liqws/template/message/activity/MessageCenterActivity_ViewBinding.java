/*
 * Binds the message-centre screen's views into its activity fields and routes clicks on the back
 * button and the three message rows to the activity's single onClick method. The constructor finds
 * each view by id under a root view and stores it in the matching field. The four clickable views
 * are also kept here so that unbind can detach their listeners. Calling unbind clears every bound
 * field on the activity, and it may run only once per binding.
 */
package com.calrorix.liqws.template.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
	private MessageCenterActivity activity;
	/**
	 * Handles on the clickable views, used only by unbind to remove their listeners; the text
	 * views get no listener and so need no handle.
	 */
	private View backView;
	private View logisticsView;
	private View myCapitalView;
	private View serviceView;

	@UiThread
	public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
		// Searches from the window's decor view, so each id only needs to exist somewhere in the
		// activity's content hierarchy.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
		activity = target;
		// findRequiredView reports the quoted description when the id is missing, so a layout
		// without any of these ids fails here at bind time rather than later as a null field.
		View view = Utils.findRequiredView(source, R.id.iv_back, "field 'backBtn' and method 'onClick'");
		target.backBtn = Utils.castView(view, R.id.iv_back, "field 'backBtn'", ImageView.class);
		backView = view;
		// Debouncing collapses rapid repeated taps, so a double tap on back does not reach onClick
		// twice in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All four listeners call the same onClick, which has to tell the sources apart by
				// view id.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_message_logistics, "field 'rl_message_logistics' and method 'onClick'");
		target.rl_message_logistics = Utils.castView(view, R.id.rl_message_logistics, "field 'rl_message_logistics'", RelativeLayout.class);
		logisticsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_message_my_capital, "field 'rl_message_my_capital' and method 'onClick'");
		target.rl_message_my_capital = Utils.castView(view, R.id.rl_message_my_capital, "field 'rl_message_my_capital'", RelativeLayout.class);
		myCapitalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_message_service, "field 'rl_message_service' and method 'onClick'");
		target.rl_message_service = Utils.castView(view, R.id.rl_message_service, "field 'rl_message_service'", RelativeLayout.class);
		serviceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These six views are only looked up and type-checked; a view of another class under one
		// of these ids makes binding fail.
		target.tv_message_logistics_assistant = Utils.findRequiredViewAsType(source, R.id.tv_message_logistics_assistant, "field 'tv_message_logistics_assistant'", TextView.class);
		target.tv_message_my_assent = Utils.findRequiredViewAsType(source, R.id.tv_message_my_assent, "field 'tv_message_my_assent'", TextView.class);
		target.tv_message_logistics_num = Utils.findRequiredViewAsType(source, R.id.tv_message_logistics_num, "field 'tv_message_logistics_num'", TextView.class);
		target.tv_message_assent_num = Utils.findRequiredViewAsType(source, R.id.tv_message_assent_num, "field 'tv_message_assent_num'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
		target.tv_message_service_info_num = Utils.findRequiredViewAsType(source, R.id.tv_message_service_info_num, "field 'tv_message_service_info_num'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageCenterActivity target = activity;
		// The activity reference is cleared right after this check, so a second unbind call always
		// ends here with an exception.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		activity = null;
		target.backBtn = null;
		target.rl_message_logistics = null;
		target.rl_message_my_capital = null;
		target.rl_message_service = null;
		target.tv_message_logistics_assistant = null;
		target.tv_message_my_assent = null;
		target.tv_message_logistics_num = null;
		target.tv_message_assent_num = null;
		target.title = null;
		target.tv_message_service_info_num = null;
		// The anonymous listeners capture the target, so detaching them stops the views from
		// keeping the activity reachable.
		backView.setOnClickListener(null);
		backView = null;
		logisticsView.setOnClickListener(null);
		logisticsView = null;
		myCapitalView.setOnClickListener(null);
		myCapitalView = null;
		serviceView.setOnClickListener(null);
		serviceView = null;
	}
}
