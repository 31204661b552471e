/*
 * Prompt dialog built through Builder. The builder collects texts, colors, gravities and flags;
 * build passes the builder itself to the private constructor, and onCreate applies those settings
 * to the common_dialog layout. A click on either button becomes BUTTON_LEFT or BUTTON_RIGHT and
 * goes, together with the builder's dialogType, to every listener that is set, in a fixed order.
 * After that the dialog dismisses itself if autoDismiss is on. The builder is kept, not copied:
 * onCreate reads its layout settings, and every click reads its dialogType and autoDismiss.
 */
package com.dranerel.commonbusinesslib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.R;

/**
 * 通用提示框：标题、内容与一个或两个按钮，由 Builder 造出。点按钮时把对话框的类型（tag）、按钮
 * （左/取消 为 BUTTON_LEFT，右/确定 与单个按钮为 BUTTON_RIGHT）交给监听；autoDismiss（默认开）时随后关闭。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Left maps to DialogInterface.BUTTON_POSITIVE (-1) and right to BUTTON_NEGATIVE (-2), so code
     * comparing which against the platform names has to follow this mapping.
     */
    public static final int BUTTON_LEFT = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_RIGHT = DialogInterface.BUTTON_NEGATIVE;

    /** 按钮点击；各界面覆写其一 */
    public interface DialogClickListener {
        /**
         * Both methods default to empty, so a listener overrides only the one it needs; onClick
         * calls both on every click.
         */
        default void onClick(int tag, int which, Dialog dialog) {
        }

        default void onDialogClick(int tag, int which, Dialog dialog) {
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(int tag, int which, Dialog dialog);
    }

    public interface OnDialogButtonClickListener {
        void onClick(View button, int tag, Dialog dialog, int which);
    }

    /**
     * Builder held by reference. onCreate reads its texts and styles, and onClick reads dialogType
     * and autoDismiss at click time.
     */
    private final Builder b;
    private DialogClickListener clickListener;
    private OnDialogClickListener onDialogClickListener;
    private OnDialogButtonClickListener buttonClickListener;

    private CommonDialog(Builder builder) {
        // setContext must have run before build; it must also precede any builder setter that
        // takes a resource id, since those resolve through the context.
        super(builder.context);
        this.b = builder;
        // Read only here, so changing these builder flags after build does not affect this dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        Window window = getWindow();
        // Gravity 0 means unset and keeps the window's default placement.
        if (window != null && b.gravity != 0) {
            window.setGravity(b.gravity);
        }
        TextView title = (TextView) findViewById(R.id.common_dialog_title);
        TextView message = (TextView) findViewById(R.id.common_dialog_message);
        TextView left = (TextView) findViewById(R.id.common_dialog_left);
        TextView right = (TextView) findViewById(R.id.common_dialog_right);
        // A null or empty title hides the title view entirely.
        title.setVisibility(TextUtils.isEmpty(b.title) ? View.GONE : View.VISIBLE);
        title.setText(b.title);
        // In this method a gravity or color of 0 means unset, and the layout's own value stays.
        if (b.titleGravity != 0) {
            title.setGravity(b.titleGravity);
        }
        message.setText(b.message);
        if (b.messageGravity != 0) {
            message.setGravity(b.messageGravity);
        }
        if (b.messageColor != 0) {
            message.setTextColor(b.messageColor);
        }
        // With no left text only the right button shows and the divider is hidden. For example,
        // setSingleButton clears leftText and so gives a one-button dialog.
        boolean single = TextUtils.isEmpty(b.leftText);
        left.setVisibility(single ? View.GONE : View.VISIBLE);
        findViewById(R.id.common_dialog_divider).setVisibility(single ? View.GONE : View.VISIBLE);
        left.setText(b.leftText);
        // When no right text was set, this falls back to the platform's ok string, so the right
        // button always has a label.
        right.setText(TextUtils.isEmpty(b.rightText) ? b.context.getString(android.R.string.ok) : b.rightText);
        if (b.buttonTextColor != 0) {
            left.setTextColor(b.buttonTextColor);
            right.setTextColor(b.buttonTextColor);
        }
        // Applied after buttonTextColor, so it overrides that color for the right button only,
        // whatever order the builder setters were called in.
        if (b.rightTextColor != 0) {
            right.setTextColor(b.rightTextColor);
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons get this listener, so any id other than the left button's counts as
        // right.
        int which = v.getId() == R.id.common_dialog_left ? BUTTON_LEFT : BUTTON_RIGHT;
        if (clickListener != null) {
            // Order of calls: DialogClickListener.onClick, then its onDialogClick, then
            // OnDialogClickListener, then the button listener. Each one that is set gets called.
            clickListener.onClick(b.dialogType, which, this);
            clickListener.onDialogClick(b.dialogType, which, this);
        }
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(b.dialogType, which, this);
        }
        if (buttonClickListener != null) {
            buttonClickListener.onClick(v, b.dialogType, this, which);
        }
        // Dismissal happens after all listeners return. With autoDismiss off, the dialog stays
        // open until something dismisses it.
        if (b.autoDismiss) {
            dismiss();
        }
    }

    /**
     * This setter and the next two fill the same slot, so the last call wins.
     */
    public void setDialogClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    public void setClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The overload is chosen by argument type. A lambda can only match this one, because
     * DialogClickListener has no abstract method.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Setters return this for chaining. Several setters write the same field under different
     * names, and for each field the last call wins.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence rightText;
        private int titleGravity;
        private int messageGravity;
        private int messageColor;
        private int gravity;
        private int buttonTextColor;
        private int rightTextColor;
        private int dialogType;
        /**
         * These three flags start on. All other fields start as 0 or null, meaning unset.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        private CharSequence text(int resId) {
            // Id 0 gives null, so the field reads as unset (for example, no left button). Other
            // ids resolve through context, which must already be set.
            return resId == 0 ? null : context.getString(resId);
        }

        /** 资源 id（0x7f……）或颜色值 */
        private int color(int colorOrRes) {
            // A top byte of 0x7f marks an app resource id. Example: 0x7f060012 is looked up as a
            // resource, while 0xFF336699 has top byte 0xFF and is used as the color itself.
            if ((colorOrRes >>> 24) == 0x7f) {
                try {
                    return context.getResources().getColor(colorOrRes);
                } catch (Resources.NotFoundException e) {
                    // If the id resolves to no resource, the raw value is used as the color.
                    return colorOrRes;
                }
            }
            return colorOrRes;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Id 0 sets the title to null, which hides the title view.
         */
        public Builder setTitle(int resId) {
            return setTitle(text(resId));
        }

        public Builder setTitleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(text(resId));
        }

        public Builder setContent(CharSequence content) {
            return setMessage(content);
        }

        public Builder setMessageColor(int color) {
            // Resolved at call time, so either a color resource id or a packed ARGB value works.
            this.messageColor = color(color);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            return setMessageGravity(gravity);
        }

        /** 对话框在窗口中的位置 */
        public Builder setGravity(int gravity) {
            // Window gravity applied in onCreate; 0 leaves the default.
            this.gravity = gravity;
            return this;
        }

        /**
         * Only the constructor reads this flag and canceledOnTouchOutside, so setting either after
         * build leaves built dialogs unchanged.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            // Read at each click, so changing it after build still affects dialogs from this
            // builder.
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** 对话框的类型，随点击交给监听（tag） */
        public Builder setDialogType(int type) {
            this.dialogType = type;
            return this;
        }

        // 左按钮（取消）
        public Builder setCancelText(CharSequence text) {
            this.leftText = text;
            return this;
        }

        public Builder setCancelText(int resId) {
            return setCancelText(text(resId));
        }

        public Builder setFirstButtonText(int resId) {
            return setCancelText(resId);
        }

        public Builder setLeftButtonText(int resId) {
            return setCancelText(resId);
        }


        // 右按钮（确定），只有它时为单个按钮
        public Builder setConfirmText(CharSequence text) {
            this.rightText = text;
            return this;
        }

        public Builder setConfirmText(int resId) {
            return setConfirmText(text(resId));
        }

        public Builder setSecondButtonText(int resId) {
            return setConfirmText(resId);
        }

        public Builder setRightButtonText(int resId) {
            return setConfirmText(resId);
        }


        public Builder setButtonText(CharSequence text) {
            return setConfirmText(text);
        }

        /**
         * Clearing leftText drops any left text set earlier, so onCreate shows a single button.
         */
        public Builder setSingleButton(int resId) {
            this.leftText = null;
            return setConfirmText(resId);
        }

        public Builder setButtonTextColor(int color) {
            // Applies to both buttons; a color from setConfirmTextColor still wins on the right
            // one.
            this.buttonTextColor = color(color);
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            this.rightTextColor = color(color);
            return this;
        }

        // Positive/Negative：按它们报给监听的 which 放置，BUTTON_POSITIVE 为左按钮，BUTTON_NEGATIVE 为右按钮
        public Builder setPositiveButton(int resId) {
            return setCancelText(resId);
        }

        public Builder setPositiveText(CharSequence text) {
            return setCancelText(text);
        }

        public Builder setPositiveButtonText(int resId) {
            return setCancelText(resId);
        }

        public Builder setNegativeButton(CharSequence text) {
            // The negative setters write the right button, which matches onClick reporting
            // BUTTON_NEGATIVE for the right button.
            return setConfirmText(text);
        }

        public Builder setNegativeButton(int resId) {
            return setConfirmText(resId);
        }

        public Builder setNegativeText(CharSequence text) {
            return setConfirmText(text);
        }

        public Builder setNegativeButtonText(int resId) {
            return setConfirmText(resId);
        }

        public Builder setSingleButtonText(int resId) {
            return setSingleButton(resId);
        }

        public CommonDialog build() {
            // Every build returns a new dialog that shares this builder. Later builder changes
            // reach dialogs not yet shown, and dialogType and autoDismiss changes reach them at
            // any time.
            return new CommonDialog(this);
        }

        public CommonDialog create() {
            return build();
        }
    }
}
