/*
 * Links InvoiceInformationActivity's annotated fields and its onClick method to the views of its
 * layout, and unbind undoes that link. The one-argument constructor searches from the activity
 * window's decor view; the two-argument one accepts any root view. Each instance serves one
 * target: unbind clears every field it set and both click listeners, and calling it a second time
 * fails.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class InvoiceInformationActivity_ViewBinding implements Unbinder {
	private InvoiceInformationActivity target;

	/**
	 * Back and commit are the only views given listeners, so their references are kept for unbind
	 * to detach.
	 */
	private View backView;

	private View commitView;

	@UiThread
	public InvoiceInformationActivity_ViewBinding(InvoiceInformationActivity target) {
		// The decor view is the window's root, so every id in the content layout lies beneath it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InvoiceInformationActivity_ViewBinding(final InvoiceInformationActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with this description if the id is missing from the layout, so a
		// renamed view breaks at bind time rather than later as a null field.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
		target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
		backView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
		// double tap is kept from calling onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// findRequiredViewAsType also checks the view against the given class and fails with the
		// description if it does not match.
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
		target.rg_company = Utils.findRequiredViewAsType(source, R.id.rg_company, "field 'rg_company'", RadioGroup.class);
		target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company_invoice, "field 'll_company'", LinearLayout.class);
		target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
		target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", Button.class);
		commitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.et_invoice_information_head = Utils.findRequiredViewAsType(source, R.id.et_invoice_information_head, "field 'et_invoice_information_head'", EditText.class);
		target.et_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.et_duty_paragraph, "field 'et_duty_paragraph'", EditText.class);
		target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
		target.et_open_blank = Utils.findRequiredViewAsType(source, R.id.et_open_blank, "field 'et_open_blank'", EditText.class);
		target.et_company_email = Utils.findRequiredViewAsType(source, R.id.et_company_email, "field 'et_company_email'", EditText.class);
		target.et_blank_account = Utils.findRequiredViewAsType(source, R.id.et_blank_account, "field 'et_blank_account'", EditText.class);
		target.et_user_email_address = Utils.findRequiredViewAsType(source, R.id.et_user_email_address, "field 'et_user_email_address'", EditText.class);
		target.rb_user = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rb_user'", RadioButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copying target to a local and nulling the field first makes any second unbind reach the
		// exception below.
		InvoiceInformationActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.back = null;
		target.title = null;
		target.rg_company = null;
		target.ll_company = null;
		target.ll_user = null;
		target.bt_commit = null;
		target.et_invoice_information_head = null;
		target.et_duty_paragraph = null;
		target.et_company_address = null;
		target.et_open_blank = null;
		target.et_company_email = null;
		target.et_blank_account = null;
		target.et_user_email_address = null;
		target.rb_user = null;

		// Removing the listeners drops the activity reference that the anonymous listener classes
		// hold.
		backView.setOnClickListener(null);
		backView = null;
		commitView.setOnClickListener(null);
		commitView = null;
	}
}
