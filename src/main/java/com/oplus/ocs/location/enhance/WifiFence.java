/*
 * Describes one Wi-Fi fence: a request id, a cluster of WifiInfo access points, an expiry
 * duration, timing values and a bit set of transition types. Instances are created through
 * Builder, whose build passes every field to a private constructor that validates the id and
 * transition types. The Parcel constructor and writeToParcel move the six fields in one fixed
 * order. The Parcel constructor skips validation, so unmarshalled fences are trusted as written.
 */
package com.oplus.ocs.location.enhance;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiFence implements Parcelable {
    public static final long NEVER_EXPIRE = -1;

    public static final int WIFIFENCE_TRANSITION_ENTER = 1;
    public static final int WIFIFENCE_TRANSITION_EXIT = 2;
    public static final int WIFIFENCE_TRANSITION_DWELL_IN = 4;
    public static final int WIFIFENCE_TRANSITION_DWELL_OUT = 8;

    /**
     * The four transition bits 1, 2, 4 and 8 combine to a mask of 15. WIFIFENCE_TRANSITION_ERROR
     * (16) is outside the mask and cannot be requested on its own.
     */
    public static final int TRANSITION_TYPE_MASK = WIFIFENCE_TRANSITION_ENTER
            | WIFIFENCE_TRANSITION_DWELL_IN | WIFIFENCE_TRANSITION_DWELL_OUT
            | WIFIFENCE_TRANSITION_EXIT;

    /**
     * WIFIFENCE_TRANSITION_ERROR means the event is for error.
     */
    public static final int WIFIFENCE_TRANSITION_ERROR = 16;

    public static final int WIFIFENCE_ID_MAX_LEN = 100;

    public String mRequestId;
    public List<WifiInfo> mCluster;
    public long mDurationTime;
    public int mLoiteringDelayMs;
    public int mNotificationResponsivenessMs;

    public int mTransitionTypes;

    public static final Creator<WifiFence> CREATOR = new Creator<WifiFence>() {
        @Override
        public WifiFence createFromParcel(Parcel in) {
            return new WifiFence(in);
        }
        @Override
        public WifiFence[] newArray(int size) {
            return new WifiFence[size];
        }
    };

    /**
     * Field order must match writeToParcel exactly: string, typed list, long, then three ints. No
     * checks run here, unlike the private constructor.
     */
    public WifiFence(Parcel in) {
        this.mRequestId = in.readString();
        this.mCluster = in.createTypedArrayList(WifiInfo.CREATOR);
        this.mDurationTime = in.readLong();
        this.mLoiteringDelayMs = in.readInt();
        this.mNotificationResponsivenessMs = in.readInt();
        this.mTransitionTypes = in.readInt();
    }

    private WifiFence(String requestId, List<WifiInfo> cluster, long durationTime,
                      int loiteringDelayMs, int notificationResponsivenessMs, int transitionTypes) {
        // TextUtils.isEmpty rejects both null and "", so a Builder whose setRequestId was never
        // called fails here.
        if (TextUtils.isEmpty(requestId)) {
            throw new IllegalArgumentException("RequestId is null");
        }
        // Ids up to 100 characters are accepted. For example, 100 characters passes and 101
        // throws.
        if (requestId.length() > WIFIFENCE_ID_MAX_LEN) {
            throw new IllegalArgumentException("RequestId is too long: " + requestId);
        }
        // At least one of the four mask bits must be set. For example, 3 (enter and exit) gives 3
        // & 15 = 3 and passes, while 16 gives 16 & 15 = 0 and throws, as does the Builder default
        // of 0.
        if ((transitionTypes & TRANSITION_TYPE_MASK) == 0) {
            throw new IllegalArgumentException("invalid TransitionType: " + transitionTypes);
        }

        mRequestId = requestId;
        // The cluster list is stored by reference, so later changes to the caller's list are
        // visible through getWifiInfo.
        mCluster = cluster;
        mDurationTime = durationTime;
        mLoiteringDelayMs = loiteringDelayMs;
        mNotificationResponsivenessMs = notificationResponsivenessMs;
        mTransitionTypes = transitionTypes;
    }

    public long getDurationTime() {
        return mDurationTime;
    }

    public int getLoiteringDelayMs() {
        return mLoiteringDelayMs;
    }

    public int getNotificationResponsivenessMs() {
        return mNotificationResponsivenessMs;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public int getTransitionType() {
        return mTransitionTypes;
    }

    public List<WifiInfo> getWifiInfo() {
        return mCluster;
    }

    public static final class Builder {

        /**
         * Defaults of a null id and zero transition types mean build throws until both
         * setRequestId and setTransitionTypes are called with valid values. The other fields may
         * stay at 0.
         */
        public String mRequestId = null;
        public List<WifiInfo> mCluster = new ArrayList<>();
        public long mDurationTime = 0;
        public int mLoiteringDelayMs = 0;
        public int mNotificationResponsivenessMs = 0;
        public int mTransitionTypes = 0;

        public Builder() {
        }

        /**
         * All validation happens in the private constructor, so the setters accept any value and
         * errors appear only at build time.
         */
        public WifiFence build() {
            return new WifiFence(mRequestId, mCluster, mDurationTime, mLoiteringDelayMs,
                    mNotificationResponsivenessMs, mTransitionTypes);
        }

        public Builder setExpirationDuration(long durationTime) {
            mDurationTime = durationTime;
            return this;
        }

        public Builder setLoiteringDelay(int loiteringDelayMs) {
            mLoiteringDelayMs = loiteringDelayMs;
            return this;
        }

        public Builder setNotificationResponsiveness(int notificationResponsivenessMs) {
            mNotificationResponsivenessMs = notificationResponsivenessMs;
            return this;
        }

        public Builder setRequestId(String requestId) {
            mRequestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            mTransitionTypes = transitionTypes;
            return this;
        }

        /**
         * Replaces the default empty list rather than appending to it. Passing null is accepted,
         * and toString then reports the cluster as null.
         */
        public Builder setWifiInfo(List<WifiInfo> cluster) {
            mCluster = cluster;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(getRequestId());
        // A null cluster is reported as text instead of dereferenced, so toString works on fences
        // built with setWifiInfo(null).
        if (mCluster != null) {
            sb.append("wifiInfoCluster size=").append(mCluster.size())
                .append(",wifiInfoCluster=")
                .append(Arrays.toString(mCluster.toArray()));
            sb.append(",");
        } else {
            sb.append("wifiInfoCluster is null,");
        }
        sb.append("DurationTime=").append(getDurationTime())
            .append(",LoiteringDelayMs=").append(getLoiteringDelayMs())
            .append(",NotificationResponsivenessMs=").append(getNotificationResponsivenessMs())
            .append(",TransitionType=").append(getTransitionType())
            .append("]");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // mRequestId
        out.writeString(this.mRequestId);
        // mCluster
        out.writeTypedList(mCluster);
        // mDurationTime
        out.writeLong(this.mDurationTime);
        // mLoiteringDelayMs
        out.writeInt(mLoiteringDelayMs);
        // mNotificationResponsivenessMs
        out.writeInt(mNotificationResponsivenessMs);
        // mTransitionTypes
        out.writeInt(mTransitionTypes);
    }
}
