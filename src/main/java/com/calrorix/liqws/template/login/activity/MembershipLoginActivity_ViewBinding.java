/*
 * Binds the widgets of the membership login screen to the fields of a MembershipLoginActivity and
 * routes clicks on seven of them to that activity's single onClick method. The constructor looks
 * up every view by id and casts it. For clickable views it also keeps the view in a private field
 * and attaches a debouncing listener. unbind reverses this exactly once: it clears the activity's
 * fields, detaches each stored listener and drops the stored views, so it must run only after
 * construction and never twice.
 */
package com.calrorix.liqws.template.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

public class MembershipLoginActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind, and doubles as the already-unbound flag: unbind sets
	 * it to null first and treats null as a repeated call.
	 */
	private MembershipLoginActivity target;
	/**
	 * Each clickable view is kept only so unbind can remove its listener; views that take no
	 * clicks are not stored here.
	 */
	private View backView;
	private View sendCodeView;
	private View commitView;
	private View clearPhoneView;
	private View clearPwdView;
	private View codeSVView;
	private View agreeTextView;

	@UiThread
	public MembershipLoginActivity_ViewBinding(MembershipLoginActivity target) {
		// Uses the window's decor view as the search root, so the ids can sit anywhere in the
		// activity's layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MembershipLoginActivity_ViewBinding(MembershipLoginActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException, quoting this description, if the layout
		// has no view with this id, so a renamed or removed id fails at bind time rather than
		// later.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
		// castView throws if the found view is not an ImageView, naming the field in the message.
		target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
		backView = view;
		// ButterKnife's DebouncingOnClickListener ignores further clicks until its reset runs on
		// the main thread, so a quick double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every clickable view in this binding calls the same method with the clicked
				// view, so the activity must tell them apart by view id.
				target.onClick(p0);
			}
		});

		// findRequiredViewAsType does the lookup and the type check in one step; it is used for
		// views that need no click handler.
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
		target.et_member_card = Utils.findRequiredViewAsType(source, R.id.et_member_card, "field 'et_member_card'", EditText.class);
		target.et_reserve_phone = Utils.findRequiredViewAsType(source, R.id.et_reserve_phone, "field 'et_reserve_phone'", EditText.class);

		target.registerCode = Utils.findRequiredViewAsType(source, R.id.et_register_sms_code, "field 'registerCode'", EditText.class);

		view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'sendCode' and method 'onClick'");
		target.sendCode = Utils.castView(view, R.id.tv_send_code, "field 'sendCode'", TextView.class);
		sendCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_select_terms, "field 'checkBox'", CheckBox.class);

		view = Utils.findRequiredView(source, R.id.bt_online_vip, "field 'commit' and method 'onClick'");
		target.commit = Utils.castView(view, R.id.bt_online_vip, "field 'commit'", Button.class);
		commitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.iv_login_clear, "field 'clearPhone' and method 'onClick'");
		target.clearPhone = Utils.castView(view, R.id.iv_login_clear, "field 'clearPhone'", ImageView.class);
		clearPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'clearPwd' and method 'onClick'");
		target.clearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'clearPwd'", ImageView.class);
		clearPwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// The image-code row is bound as a plain layout with no listener; only its code image,
		// codeSV, takes clicks.
		target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);

		view = Utils.findRequiredView(source, R.id.codeSV, "field 'codeSV' and method 'onClick'");
		target.codeSV = Utils.castView(view, R.id.codeSV, "field 'codeSV'", SimpleDraweeView.class);
		codeSVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_agree_text, "field 'tv_agree_text' and method 'onClick'");
		target.tv_agree_text = Utils.castView(view, R.id.tv_agree_text, "field 'tv_agree_text'", TextView.class);
		agreeTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		target.inputRgCodeET = Utils.findRequiredViewAsType(source, R.id.inputRgCodeET, "field 'inputRgCodeET'", EditText.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		MembershipLoginActivity target = this.target;
		if (target == null) {
			// A second unbind ends here, before any stored view, which is already null, is
			// touched.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields below so the guard above catches any later call, even if a
		// step below throws.
		this.target = null;

		target.back = null;
		target.title = null;
		target.et_member_card = null;
		target.et_reserve_phone = null;

		target.registerCode = null;

		target.sendCode = null;

		target.checkBox = null;
		target.commit = null;
		target.clearPhone = null;
		target.clearPwd = null;
		target.rl_image_code = null;

		target.codeSV = null;

		target.tv_agree_text = null;

		target.inputRgCodeET = null;

		// Removing the listener matters because each anonymous listener captures the activity; a
		// view outliving the activity would otherwise keep it reachable.
		backView.setOnClickListener(null);
		backView = null;
		sendCodeView.setOnClickListener(null);
		sendCodeView = null;
		commitView.setOnClickListener(null);
		commitView = null;
		clearPhoneView.setOnClickListener(null);
		clearPhoneView = null;
		clearPwdView.setOnClickListener(null);
		clearPwdView = null;
		codeSVView.setOnClickListener(null);
		codeSVView = null;
		agreeTextView.setOnClickListener(null);
		agreeTextView = null;
	}
}
