/*
 * Enables or disables a set of views depending on whether every registered EditText holds
 * non-blank text. add sorts each view into inputs or targets. apply then attaches one shared
 * TextWatcher to every input and runs update, after which each text edit reruns update.
 */
package com.calrorix.liqws.template.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单的必填检查：add 进来的输入框（EditText）都有内容（去掉首尾空格）时，其余 add 进来的视图
 * （提交按钮）才可点；apply 时立即检查一次，之后随输入变化更新。
 */
public class InputValidator {

    private final List<EditText> inputs = new ArrayList<>();
    private final List<View> targets = new ArrayList<>();
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            update();
        }
    };

    public static InputValidator create() {
        return new InputValidator();
    }

    /**
     * Like create, this returns a new validator on every call, not a shared one.
     */
    public static InputValidator getInstance() {
        return new InputValidator();
    }

    /**
     * A null view is ignored; any other view that is not an EditText becomes a target whose
     * enabled state follows the inputs.
     */
    public InputValidator add(View view) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view != null) {
            targets.add(view);
        }
        return this;
    }

    public InputValidator addView(View view) {
        return add(view);
    }

    /** 挂上输入监听并按当前内容设置提交按钮；返回是否都已填写 */
    public boolean apply() {
        for (EditText input : inputs) {
            // Removing before adding means repeated apply calls, or the same EditText added twice,
            // still leave one watcher per field.
            input.removeTextChangedListener(watcher);
            input.addTextChangedListener(watcher);
        }
        return update();
    }

    public boolean build() {
        return apply();
    }

    public boolean validate() {
        return apply();
    }

    private boolean update() {
        // With no inputs the loop never clears this, so the targets end up enabled.
        // Whitespace-only text such as "  " trims to empty and disables them.
        boolean filled = true;
        for (EditText input : inputs) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                filled = false;
                break;
            }
        }
        for (View target : targets) {
            target.setEnabled(filled);
        }
        return filled;
    }
}
