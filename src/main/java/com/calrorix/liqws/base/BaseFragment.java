/*
 * Base class for screens hosted in MainActivity. On first creation, onCreateView inflates the
 * subclass layout, wires the shared title-bar views, then calls initView, setBack, initData,
 * getData and initBroadcast in that order. The root view is cached until onDestroyView clears it.
 * The host activity is found lazily and cached in mainActivity, which onAttach sets and onDestroy
 * and onDetach clear. onResume triggers auto-login and, when the user is logged in, starts page
 * statistics that onPause ends. The root consumes all touches so they do not reach views
 * underneath.
 */
package com.calrorix.liqws.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mobstat.StatService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.router.MainFragmentRouter;
import com.calrorix.liqws.db.DBManager;
import com.calrorix.liqws.db.DatabaseCallback;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.ContextHolder;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements LQConstants, View.OnTouchListener {
    protected final DBManager db = DBManager.getInstance();
    protected final UtilsSP spUtils = UtilsSP.getInstance();
    /**
     * Title-bar views looked up by id in the inflated layout; any may be null when the layout
     * lacks that id, and all are nulled in onDestroyView.
     */
    protected TextView tv_back, tv_title, tv_nodata, tv_right;
    protected ImageView iv_right;
    private MainActivity mainActivity;
    protected View mRootView;


    /**
     * Returns the cached host, otherwise tries getActivity() and then
     * ContextHolder.currentActivity, keeping the first that is a MainActivity; returns null when
     * neither is, so every caller checks for null.
     */
    protected MainActivity getMainActivity() {
        if (mainActivity == null) {
            try {
                if (getActivity() instanceof MainActivity) {
                    mainActivity = (MainActivity) getActivity();
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
        // Fallback for when getActivity() did not yield a MainActivity, for example while the
        // fragment is detached.
        if (mainActivity == null) {
            try {
                if (ContextHolder.currentActivity instanceof MainActivity)
                    mainActivity = (MainActivity) ContextHolder.currentActivity;
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
        return mainActivity;
    }

    protected MainFragmentRouter getMainRouter() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity == null) return null;
        return mainActivity.getMainRouter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Caching here lets getMainActivity skip its lookups; a host of another type leaves the
        // field unchanged.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // This is the view onCreateView returned, so the touch-swallowing listener is applied
            // again here.
            view.setOnTouchListener(this);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and initialises only when no root is cached; because onDestroyView clears the
        // cache, a recreated view goes through the full setup again.
        if (mRootView == null) {
            try {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                mRootView = inflater.inflate(initLayoutResources(), container, false);
                mRootView.setOnTouchListener(this);
                //初始化
                tv_title = mRootView.findViewById(R.id.tv_title);
                // setTitle receives the view even when the layout has no tv_title and it is null.
                setTitle(tv_title);

                tv_back = mRootView.findViewById(R.id.tv_back);
                if (tv_back != null) {
                    tv_back.setOnClickListener((vAntiShake) -> {
                        // Taps that AntiShake.check flags are ignored; otherwise the host goes
                        // back through backFragment.
                        if (AntiShake.check(vAntiShake)) return;
                        MainActivity mainActivity = getMainActivity();
                        if (mainActivity != null) {
                            mainActivity.backFragment();
                        }
                    });
                }
                tv_right = mRootView.findViewById(R.id.tv_right);
                iv_right = mRootView.findViewById(R.id.iv_right);

                tv_nodata = mRootView.findViewById(R.id.tv_nodata);
            } catch (Exception e) {
                KLog.eLog(e);
            }

            try {
                if (tv_nodata != null) {
                    // Tapping the empty-state view reloads by calling getData again.
                    tv_nodata.setOnClickListener((view) -> getData());
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }

            // Each step has its own try block, so an exception in one is logged and the remaining
            // steps still run.
            try {
                initView(mRootView);
            } catch (Exception e) {
                KLog.eLog(e);
            }
            try {
                setBack(tv_back);
            } catch (Exception e) {
                KLog.eLog(e);
            }
            try {
                initData();
            } catch (Exception e) {
                KLog.eLog(e);
            }
            try {
                getData();
            } catch (Exception e) {
                KLog.eLog(e);
            }
            try {
                initBroadcast();
            } catch (Exception e) {
                KLog.eLog(e);
            }
        } else {
            // A cached root may still sit in an earlier container; it is removed first, since
            // adding a view that already has a parent throws IllegalStateException.
            if (mRootView.getParent() != null) {
                try {
                    ((ViewGroup) mRootView.getParent()).removeView(mRootView);
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }
        }

        return mRootView;
    }

    /**
     * Starts page timing under the subclass's simple class name, which onPageEnd in onPause
     * matches. For a class named JsFragment it also sends a "js" event labelled with the id of the
     * first statistics record from the database.
     */
    private void baidu() {
        try {
            //页面统计开始
            String cName = getClass().getSimpleName();
            if (getMainActivity() != null)
                StatService.onPageStart(getMainActivity(), cName);
            //百度事件统计
            if ("JsFragment".equals(cName)) {
                db.searchAllStatistics(new DatabaseCallback<List<KeywordModel>>() {
                    @Override
                    public void onSuccess(List<KeywordModel> data) {
                        // With no records no event is sent, so findFirst().get() is only reached
                        // on a non-empty list.
                        if (data == null || data.isEmpty()) return;
                        try {
                            if (getMainActivity() != null)
                                StatService.onEvent(getMainActivity(), "js", data.stream().findFirst().get().getId());
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    }

                    // Database failures are ignored and no event is reported.
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    protected abstract void loginRefresh();

    protected abstract void initBroadcast();

    @Override
    public void onResume() {
        super.onResume();
        autoLogin();
        // Statistics start only when the user is logged in; onPause applies the same check before
        // ending the page.
        if (spUtils.isLogin())
            baidu();
    }

    /**
     * 自动登录
     */
    protected void autoLogin() {
        try {
            if (getMainActivity() != null)
                getMainActivity().autoLogin();
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * True when the error code is the string "-999" or "-9". A null code becomes "" and yields
     * false, as does a null model.
     */
    protected boolean isAutoLoginRetryHandledError(ErrorModel errorModel) {
        if (errorModel == null) {
            return false;
        }
        String errorCode = KUtils.emptyStringIfNull(errorModel.getErrorCode());
        return String.valueOf(-999).equals(errorCode)
                || String.valueOf(-9).equals(errorCode);
    }

    /**
     * Toasts the error's message unless the model is null, its code is one
     * isAutoLoginRetryHandledError accepts, or KUtils.isNull judges the message empty.
     */
    protected void showFailureToastIfNeeded(ErrorModel errorModel) {
        if (errorModel == null || isAutoLoginRetryHandledError(errorModel)) {
            return;
        }
        String msg = KUtils.emptyStringIfNull(errorModel.getErrorMessage());
        if (!KUtils.isNull(msg)) {
            ToastCustom.showToast(msg);
        }
    }

    @Override
    public void onPause() {
        try {
            if (spUtils.isLogin())
                if (getMainActivity() != null)
                    StatService.onPageEnd(getMainActivity(), getClass().getSimpleName());
        } catch (Exception e) {
            KLog.eLog(e);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        try {
            // Listeners are removed before the references are dropped, so the views no longer hold
            // lambdas pointing back to this fragment.
            if (tv_back != null) tv_back.setOnClickListener(null);
            if (tv_nodata != null) tv_nodata.setOnClickListener(null);

            if (mRootView != null) mRootView.setOnTouchListener(null);
        } catch (Exception e) {
            KLog.eLog(e);
        }

        // Clearing the root makes the next onCreateView inflate and run the full setup again.
        mRootView = null;

        tv_title = null;
        tv_nodata = null;
        tv_back = null;
        tv_right = null;
        iv_right = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the cached host; getMainActivity looks it up again if it is called later.
        mainActivity = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mainActivity = null;
        super.onDetach();
    }

    /**
     * 设置返回按钮
     *
     * @param tv_back
     */
    protected abstract void setBack(TextView tv_back);

    protected abstract void initData();

    protected abstract void initView(View v);

    protected abstract int initLayoutResources();

    protected abstract void setTitle(TextView tv_title);

    protected abstract void getData();

    /**
     * The loading indicator belongs to MainActivity; nothing is shown when no host is found.
     */
    protected void showProgressDialog() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.showLoading();
        }
    }

    protected void dismissProgressDialog() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideLoading();
        }
    }

    //消费触摸事件,阻止触摸穿透
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root, so it does not fall through to a screen
        // beneath.
        return true;
    }


}
