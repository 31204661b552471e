/*
 * Keeps one registry of activities per name, holding each activity through a weak reference. get
 * returns the registry for a name and creates it on first use; callers register an activity when
 * it is created and unregister it when it is destroyed. Lookup is synchronized on the class, and
 * each list is synchronized on its registry.
 */
package com.calrorix.liqws.template.product.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 按名字（如界面的类名）记下当前开着的界面：创建时 register，销毁时 unregister */
public final class ActivityObserverManager {
    private static final Map<String, ActivityObserverManager> MANAGERS = new HashMap<>();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityObserverManager() {
    }

    public static synchronized ActivityObserverManager get(String name) {
        ActivityObserverManager manager = MANAGERS.get(name);
        if (manager == null) {
            manager = new ActivityObserverManager();
            MANAGERS.put(name, manager);
        }
        return manager;
    }

    public synchronized void register(Activity activity) {
        // The weak reference lets a destroyed activity be collected even if unregister is never
        // called for it.
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void unregister(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            // This also drops references whose activity is already collected. An activity
            // registered twice loses both entries in one call.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
