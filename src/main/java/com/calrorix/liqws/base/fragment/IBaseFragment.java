/*
 * Module fragments implement these: a layout id, view and data setup, and a reload.
 */
package com.calrorix.liqws.base.fragment;

/**
 * 模块 Fragment 的约定：布局、初始化视图与数据、重新加载。
 */
public interface IBaseFragment {

    int getLayoutId();

    void initView();

    void initData();

    void onReload();
}
