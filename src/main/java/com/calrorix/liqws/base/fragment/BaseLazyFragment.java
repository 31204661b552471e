/*
 * Fragment that calls loadData once it is both visible to the user and past onActivityCreated,
 * whichever of the two events comes last triggering it; dataLoaded then blocks repeats unless
 * tryLoad(true) is called.
 */
package com.calrorix.liqws.base.fragment;

import android.os.Bundle;

public abstract class BaseLazyFragment extends BaseModuleFragment {

    protected boolean visibleToUser;
    protected boolean viewCreated;
    protected boolean dataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        loadIfNeeded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        loadIfNeeded();
    }

    public boolean loadIfNeeded(){
        return tryLoad(false);
    }

    public boolean tryLoad(boolean force) {
        // Example: a visible hint arriving first returns false because viewCreated is still false;
        // onActivityCreated then loads.
        if (visibleToUser && viewCreated && (!dataLoaded || force)) {
            loadData();
            dataLoaded = true;
            return true;
        }
        return false;
    }

    public abstract void loadData();
}
