/*
 * Shows a dialog with a formatted money amount and two controls that both just dismiss it.
 * newInstance puts the amount into the fragment arguments, and onViewCreatedHook reads it back and
 * writes it into the money label.
 */
package com.calrorix.liqws.template.order.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.MoneyUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

public class MoneyFeedbackDialog extends BaseDialogFragment {
    /**
     * Argument key equal to the class's simple name; newInstance and onViewCreatedHook must use
     * the same key.
     */
    private static final String MONEY_ARG_KEY = MoneyFeedbackDialog.class.getSimpleName();

    private TextView moneyView;
    private TextView knowButton;
    private ImageView closeIcon;

    @Override
    protected void initViews(View view) {
        closeIcon = (ImageView) view.findViewById(R.id.ic_close);
        closeIcon.setOnClickListener(this::onCloseClick);

        moneyView = (TextView) view.findViewById(R.id.tv_money);

        knowButton = (TextView) view.findViewById(R.id.tv_iknow);
        knowButton.setOnClickListener(this::onKnowClick);
    }

    final void onCloseClick(View view) {
        dismiss();
    }

    final void onKnowClick(View view) {
        dismiss();
    }

    @Override
    protected void onViewCreatedHook() {
        super.onViewCreatedHook();

        // getArguments() is set only by newInstance, so the dialog must be created through it. A
        // missing or empty amount leaves the label's layout text as it is, and moneyView must
        // already be bound by initViews.
        String money = getArguments().getString(MONEY_ARG_KEY, "");
        if (!TextUtils.isEmpty(money)) {
            moneyView.setText(MoneyUtil.formatMoney(money));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_money_feedback;
    }

    public static MoneyFeedbackDialog newInstance(String money) {
        Bundle args = new Bundle();
        args.putString(MONEY_ARG_KEY, money);

        MoneyFeedbackDialog fragment = new MoneyFeedbackDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
