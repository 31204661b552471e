/*
 * Base class for the app's screens. onCreateView inflates a subclass layout once, finds the shared
 * header, prompt, empty-state and pull-to-refresh views by id, then runs the subclass hooks in a
 * fixed order. Each view creation also calls the host's autoLogin when the stored session time is
 * missing or stale, and reports a page start to StatService, which onDestroyView closes with a
 * page end. Subclasses supply the layout, views, title, back button, data loading and login
 * refresh; initBroadcast is optional.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mobstat.StatService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.database.DBManager;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.List;

public abstract class BaseFragment extends Fragment implements LQConstants, View.OnTouchListener {
    /**
     * Cached root view. While it is non-null, onCreateView returns it without inflating again or
     * rerunning the init hooks.
     */
    protected View mFragmentView;
    /**
     * The host activity must be MainActivity; any other host fails the cast in onCreate.
     */
    protected MainActivity mActivity;
    /**
     * Found by id in onCreateView, so each is null when the layout lacks that id.
     */
    protected TextView tv_prompt,tv_right,tv_nodata,tv_title,tv_back;
    protected ImageView iv_right;
    protected UtilsSP spUtils;
    public DBManager db;
    protected SwipeRefreshLayout swipe_container;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView, so every hook can use mActivity.
        mActivity = (MainActivity) getActivity();
        spUtils = UtilsSP.getInstance();
        db = DBManager.getInstance(mActivity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch on the root view; the listener is attached in both
        // onCreateView and onViewCreated.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(initLayoutResources(), container, false);
            //防止穿透
            mFragmentView.setOnTouchListener(this);

            tv_title = mFragmentView.findViewById(R.id.tv_title);
            // setTitle runs before initView and receives null when the layout has no tv_title.
            setTitle(tv_title);
            tv_back = mFragmentView.findViewById(R.id.tv_back);
            if (tv_back != null) {
                tv_back.setOnClickListener(view -> {
                    mActivity.backFragment();
                });
            }
            tv_prompt = mFragmentView.findViewById(R.id.tv_prompt);
            tv_right = mFragmentView.findViewById(R.id.tv_right);
            iv_right = mFragmentView.findViewById(R.id.iv_right);
            tv_nodata = mFragmentView.findViewById(R.id.tv_nodata);
            if (tv_nodata != null) {
                // Tapping the empty-state text retries loading through getData.
                tv_nodata.setOnClickListener(view -> getData());
            }
            swipe_container = mFragmentView.findViewById(R.id.swipe_container);
            if (swipe_container != null) {
                // Shifts the container down 150 pixels; the refresh spinner is scaled and travels
                // from 250 to 390 pixels.
                swipe_container.offsetTopAndBottom(150);
                swipe_container.setProgressViewOffset(true, 250, 390);
                swipe_container.setColorSchemeResources(android.R.color.holo_orange_light,
                        android.R.color.holo_orange_dark,
                        android.R.color.holo_red_light);
            }
            // Order matters: initView sees every base field already set, setBack follows initView,
            // initData runs before the first getData, and broadcasts are registered last.
            initView(mFragmentView);
            setBack(tv_back);
            initData();
            getData();
            initBroadcast();
        }
        // Runs on every call, not only the first inflate. Example: a SessionIDTime stored 20
        // minutes ago gives 1,200,000 ms, above the 900,000 ms limit, so autoLogin runs; a stored
        // 0 means no time was saved and also triggers it.
        if (System.currentTimeMillis() - spUtils.getLong("SessionIDTime", 0L) > 15 * 60 * 1000 || spUtils.getLong("SessionIDTime", 0L) == 0L) {
            mActivity.autoLogin();
        }
        // Statistics failures are swallowed so they never stop the view from being returned.
        try {
            StatService.onPageStart(mActivity, this.getClass().getSimpleName());
            // Only JSFragment sends the extra "js" event, labelled with the id of the first row
            // from searchAllTongJi; a null or empty list sends nothing.
            if (JSFragment.class.getSimpleName().equals(this.getClass().getSimpleName())) {
                List<KeywordModel> list = db.searchAllTongJi();
                if (list != null && list.size() > 0) {
                    StatService.onEvent(mActivity, "js", "" + list.get(0).getId());
                }
            }
        } catch (Exception e) {
        }
        return mFragmentView;
    }

    protected abstract int initLayoutResources();

    protected abstract void initView(View view);

    protected abstract void setTitle(TextView title);

    protected abstract void setBack(TextView back);

    protected abstract void initData();

    protected abstract void getData();

    protected abstract void loginRefresh();

    protected void initBroadcast() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with onPageStart in onCreateView, using the same simple class name as the page
            // name.
            StatService.onPageEnd(mActivity, this.getClass().getSimpleName());
        } catch (Exception e) {
        }
    }

    /**
     * Walks the tree recursively, clearing each background drawable's callback and emptying view
     * groups after their children are handled. AdapterView is skipped because its removeAllViews
     * throws. Any exception ends the walk silently.
     */
    public void unbindDrawables(View view) {
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
