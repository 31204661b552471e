/*
 * Exposes location features through a single process-wide LocationApi that delegates its work to a
 * LocationUnitInterface. getInstance builds it lazily with the application context and a
 * LocationClientImpl, and the constructor initialises that unit. checkAuthResult hands the auth
 * result to the unit. Request methods forward to the unit only after ensureAlive confirms it is
 * present.
 */
package com.oplus.ocs.location;

import android.content.Context;
import android.os.Build;

import com.oplus.ocs.base.common.CapabilityInfo;
import com.oplus.ocs.base.common.Feature;
import com.oplus.ocs.base.common.api.Api;
import com.oplus.ocs.base.common.api.OplusApi;
import com.oplus.ocs.base.internal.ClientSettings;
import com.oplus.ocs.base.task.TaskImpl;
import com.oplus.ocs.location.enhance.ScpLocCallback;

import java.util.ArrayList;
import java.util.List;

public final class LocationApi extends OplusApi<Api.ApiOptions.NoOptions, LocationApi> {
    public static final List<Feature> FEATURE_LIST = new ArrayList<>();
    public static final Api.ClientKey<LocationClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new LocationClientBuilder();
    /**
     * Ties the client builder and client key together under one Api descriptor, which is passed to
     * the superclass constructor.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>(
            "LocationClient.API",
            CLIENT_BUILDER,
            CLIENT_KEY
    );

    /**
     * Declared volatile so that the unsynchronised first check in getInstance sees a fully
     * constructed instance published by another thread.
     */
    public static volatile LocationApi sInstance = null;

    public LocationUnitInterface mUnitInterface;

    @Override
    public final void init() {
    }

    public LocationApi(Context context, LocationUnitInterface locationUnitInterface) {
        // Keep 100007 in step with getVersion; FEATURE_LIST starts empty.
        super(context, API, null, new ClientSettings(context.getPackageName(),
                100007, FEATURE_LIST), false);
        mUnitInterface = locationUnitInterface;
        mUnitInterface.init(context);
    }

    /**
     * Uses double-checked locking: only the first caller to take the lock constructs the instance,
     * and later calls return that same object whichever Context they pass. The singleton is always
     * given the application context rather than the caller's own.
     */
    public static LocationApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationApi.class) {
                if (sInstance == null) {
                    LocationApi locationApi = new LocationApi(context.getApplicationContext(),
                            new LocationClientImpl());
                    sInstance = locationApi;
                    locationApi.addThis2Cache();
                }
            }
        }
        return sInstance;
    }

    public final void checkNotDestroyed() {
        if (mUnitInterface == null) {
            throw new RuntimeException("LocationUnitInterface has already destroyed, "
                    + "call it before destroy()");
        }
    }

    @Override
    public final void checkAuthResult(CapabilityInfo capabilityInfo) {
        capabilityInfo.toString();
        checkNotDestroyed();
        mUnitInterface.setAuthResult(capabilityInfo.getAuthResult());
    }

    /**
     * Unlike checkNotDestroyed, this reports a missing unit by failing the task with a
     * RuntimeException instead of throwing, and returns false so the caller skips the call.
     */
    public final boolean ensureAlive(TaskImpl<?> taskImpl) {
        if (mUnitInterface != null) {
            return true;
        }
        taskImpl.setException(new RuntimeException("LocationUnitInterface has already destroyed, call it before destroy()"));
        return false;
    }

    @Override
    public final int getVersion() {
        return 100007;
    }

    /**
     * Ignores str: the result depends only on Build.BRAND, matched case-insensitively against four
     * fixed brand names.
     */
    @Override
    public final boolean hasFeature(String str) {
        return "OPPO".equalsIgnoreCase(Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND) || "oneplus"
                .equalsIgnoreCase(Build.BRAND) || "oplus".equalsIgnoreCase(Build.BRAND);
    }

    public final void requestScpLocation(int i, ScpLocCallback scpLocCallback, TaskImpl<List<String>> taskImpl) {
        if (ensureAlive(taskImpl)) {
            mUnitInterface.requestScpLocation(i, scpLocCallback, taskImpl);
        }
    }
}
