package com.oplus.ocs.location.enhance;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wifi fence event delivered through an Intent.
 */
public class WifiFencingEvent {
    public final static String TAG = "WifiFencingEvent";

    /**
     * Extra key for an error code, mapped to an int.
     *
     * @see WifiFenceStatusCodes
     */
    public static final String EXTRA_KEY_ERROR_CODE = "com.oplus.ocs.location.extra.wifiFence_error_code";

    /**
     * Extra key for transition type, mapped to an int. e.g.
     * {@link WifiFence#WIFIFENCE_TRANSITION_ENTER}
     */
    public static final String EXTRA_KEY_TRANSITION = "com.oplus.ocs.location.extra.transition";

    /**
     * Extra key for wifiFence triggering fitness, mapped to an float.
     */
    public static final String EXTRA_KEY_FENCE_FITNESS = "com.oplus.ocs.location.extra.wifiFence_fitness";

    /**
     * Extra key for what wifiFences triggered, mapped to an ArrayList.
     */
    public static final String EXTRA_KEY_TRIGGERING_WIFIFENCES = "com.oplus.ocs.location.extra.wifiFence_list";

    /**
     * Extra key for what wifiInfos triggered, mapped to an ArrayList.
     */
    public static final String EXTRA_KEY_TRIGGERING_WIFIINFOS = "com.oplus.ocs.location.extra.triggering_wifiInfos";

    /**
     * Fields are set once in the constructor and never changed. The lists are kept as given, not
     * copied.
     */
    public final int mErrorCode;
    public final int mWifiFenceTransition;
    public final float mWifiFenceSimilarity;
    public final List<WifiFence> mTriggeringWifiFences;
    public final List<WifiInfo> mTriggeringWifiInfos;

    public WifiFencingEvent(int errorCode, int wifiFenceTransition, float wifiFenceSimilarity
            , List<WifiFence> triggeringFences, List<WifiInfo> triggeringWifiInfos) {
        mErrorCode = errorCode;
        mWifiFenceTransition = wifiFenceTransition;
        mWifiFenceSimilarity = wifiFenceSimilarity;
        mTriggeringWifiFences = triggeringFences;
        mTriggeringWifiInfos = triggeringWifiInfos;
    }

    /**
     * Retrieves an instance of WifiFencingEvent from an Intent delivered to the listener
     */
    public static WifiFencingEvent fromIntent(Intent intent) {
        // A null intent yields null rather than an event.
        if (null == intent) {
            return null;
        }

        // Absent extras read as -1, the float included. This is why hasError treats -1 as "no
        // error code".
        int errorCode = intent.getIntExtra(EXTRA_KEY_ERROR_CODE, -1);
        int transition = intent.getIntExtra(EXTRA_KEY_TRANSITION, -1);
        float wifiFenceSimilarity = intent.getFloatExtra(EXTRA_KEY_FENCE_FITNESS, -1);
        // Unchecked cast. A missing extra gives a null list, but a Serializable of another type
        // throws ClassCastException here.
        @SuppressWarnings("unchecked")
        ArrayList<WifiInfo> triggeringWifiInfos = (ArrayList<WifiInfo>) intent.getSerializableExtra(
            EXTRA_KEY_TRIGGERING_WIFIINFOS);
        @SuppressWarnings("unchecked")
        ArrayList<WifiFence> triggeringWifiFences = (ArrayList<WifiFence>) intent.getSerializableExtra(
            EXTRA_KEY_TRIGGERING_WIFIFENCES);
        Objects.toString(triggeringWifiInfos);
        Objects.toString(triggeringWifiFences);
        return new WifiFencingEvent(errorCode, transition, wifiFenceSimilarity
            , triggeringWifiFences, triggeringWifiInfos);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public List<WifiFence> getTriggeringWifiFences() {
        return mTriggeringWifiFences;
    }

    public List<WifiInfo> getTriggeringWifiInfos() {
        return mTriggeringWifiInfos;
    }

    public float getWifiFenceSimilarity() {
        return mWifiFenceSimilarity;
    }

    public int getWifiFenceTransition() {
        return mWifiFenceTransition;
    }

    /**
     * True for any value other than the -1 default, 0 included.
     */
    public boolean hasError() {
        return mErrorCode != -1;
    }

}
