/*
 * Asks the user to bind a member card number or skip, then closes and reports the choice through a
 * single callback. Confirm goes ahead only with a non-empty trimmed number and reports type 0 with
 * it. Skip reports type 1 with a null number.
 */
package com.calrorix.liqws.template.my.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

/**
 * 登录或注册时手机号已有实体会员卡（回复码 11014）：输入会员卡号绑定（回调 type 0 与卡号），
 * 或不绑定直接登录（type 1）；选后关闭。
 */
public class BindCardDialog extends BaseDialogFragment {

    /** 调用方各用一个名字覆写：弹窗调 onSelected，默认依次转到 onSelect、onChoice */
    public interface BindCardCallback {
        /**
         * Overriding onSelected or onSelect ends the forwarding at that method, so the methods
         * after it are not reached. An implementation that overrides none of the three receives
         * nothing.
         */
        default void onSelected(int type, String memberCardNum) {
            onSelect(type, memberCardNum);
        }

        default void onSelect(int type, String memberCardNum) {
            onChoice(type, memberCardNum);
        }

        default void onChoice(int type, String memberCardNum) {
        }
    }

    /**
     * Null until one of the three setters runs. With no callback, a choice just closes the dialog.
     */
    private BindCardCallback callback;

    public static BindCardDialog newInstance() {
        return new BindCardDialog();
    }

    public void setCallback(BindCardCallback callback) {
        this.callback = callback;
    }

    /**
     * This setter and the next only delegate to setCallback, so whichever of the three is called
     * last wins.
     */
    public void setBindCardCallback(BindCardCallback callback) {
        setCallback(callback);
    }

    public void setOnSelectListener(BindCardCallback callback) {
        setCallback(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_bind_card;
    }

    @Override
    protected void initViews(View rootView) {
        final EditText cardNumber = (EditText) rootView.findViewById(R.id.et_bind_card_number);
        rootView.findViewById(R.id.tv_bind_card_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1, null);
            }
        });
        rootView.findViewById(R.id.tv_bind_card_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty, so it shows the
                // prompt instead of closing.
                String number = cardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.show(getContext(), getString(R.string.module_bind_card_input));
                    return;
                }
                select(0, number);
            }
        });
    }

    private void select(int type, String number) {
        // Dismissing before the callback means the dialog is already closing when the caller
        // reacts, for example by opening another dialog.
        dismiss();
        if (callback != null) {
            callback.onSelected(type, number);
        }
    }
}
