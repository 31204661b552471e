/*
 * Base dialog fragment that removes the dialog title, makes the window background transparent and
 * inflates the subclass layout, then calls hooks in the order onBeforeInflate, initViews,
 * onViewCreatedHook and onStartHook. Subclasses opt in to EventBus with registerEventBus, and that
 * registration is undone in onDestroyView; a DismissListener set from outside is told when the
 * dialog is dismissed.
 */
package com.calrorix.liqws.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import de.greenrobot.event.EventBus;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Both are taken in onCreate and are null before it runs.
     */
    protected Context context;
    protected Activity activity;
    protected boolean registered;
    private DismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dialog相关属性
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature above must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns; the transparent window background lets
        // the layout's own background and shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onBeforeInflate();
        // attachToRoot is false because the fragment attaches the returned view itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedHook();
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartHook();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (registered) {
            unregisterEventBus();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    protected void onViewCreatedHook() {
    }

    protected void onBeforeInflate() {
    }

    protected void onStartHook() {
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
        // onDestroyView unregisters only when this flag is set, so subclasses should register
        // through this method.
        registered = true;
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Package-private, so only types in this package can implement it.
     */
    interface DismissListener {
        void onDismissed();
    }
}
