/*
 * Runs a fragment's setup from onCreateView in a fixed order. The subclass builds the binding, the
 * root starts consuming touches, and initView runs. The title and back views are found by id and
 * handed over when present. Then initData, getData and initBroadcast run. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.calrorix.liqws.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.LQConstants;

/**
 * ViewBinding 版的 Fragment 基类（MainActivity 承载）：initViewBinding 给出绑定，
 * 随后依次 initView、setTitle、setBack、initData、getData、initBroadcast。
 * 根视图吃掉全部触摸，避免点击穿透到下层 Fragment。
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends Fragment implements LQConstants, View.OnTouchListener {
    protected VB binding;
    protected MainActivity mActivity;
    protected TextView tv_title, tv_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity; any other host fails here with ClassCastException.
        mActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = initViewBinding(inflater, container);
        View root = binding.getRoot();
        root.setOnTouchListener(this);
        initView(binding);
        // 布局里没有标题栏时，标题与返回按钮不设置
        tv_title = root.findViewById(R.id.tv_title);
        if (tv_title != null) setTitle(tv_title);
        tv_back = root.findViewById(R.id.tv_back);
        if (tv_back != null) {
            // The back view always pops through MainActivity.backFragment; setBack can restyle it
            // afterwards.
            tv_back.setOnClickListener(v -> mActivity.backFragment());
            setBack(tv_back);
        }
        // These run after initView and the title lookups, so they can rely on the binding and both
        // title views.
        initData();
        getData();
        initBroadcast();
        return root;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the view tree can be collected; subclasses must not read binding after this
        // point.
        binding = null;
    }

    protected abstract VB initViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(VB binding);

    protected abstract void setTitle(TextView tvTitle);

    protected abstract void setBack(TextView ivBack);

    protected abstract void initData();

    protected abstract void getData();

    /**
     * Nothing in this class calls it; a subclass implements it for whoever triggers a refresh
     * after login.
     */
    protected abstract void loginRefresh();

    protected abstract void initBroadcast();
}
