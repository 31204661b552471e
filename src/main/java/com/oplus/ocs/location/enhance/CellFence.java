/*
 * Holds one cell fence: a request id, a cluster of android.telephony.CellInfo entries, an
 * expiration duration, loitering and responsiveness delays, and a bit set of transitions to
 * report. Callers assemble it through Builder, whose build() runs the private constructor's checks
 * on the id and the transition bits. The Parcel constructor restores the fields without those
 * checks. writeToParcel and the Parcel constructor must keep the same field order, because the
 * parcel carries no field names.
 */
package com.oplus.ocs.location.enhance;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CellFence implements Parcelable {
    /**
     * Longest request id the private constructor accepts. That check compares against the literal
     * 100 rather than this constant, so both must change together.
     */
    public static final int CELLFENCE_ID_MAX_LEN = 100;
    public static final Creator<CellFence> CREATOR = new Creator<CellFence>() {
        public final CellFence createFromParcel(Parcel parcel) {
            return new CellFence(parcel);
        }

        public final CellFence[] newArray(int i) {
            return new CellFence[i];
        }
    };
    /**
     * Transition bits combine by OR. ENTER, EXIT, DWELL_IN and DWELL_OUT are the bits 1, 2, 4 and
     * 8, which TRANSITION_TYPE_MASK covers, while ERROR (16) lies outside the mask.
     */
    public static final int CELLFENCE_TRANSITION_DWELL_IN = 4;
    public static final int CELLFENCE_TRANSITION_DWELL_OUT = 8;
    public static final int CELLFENCE_TRANSITION_ENTER = 1;
    public static final int CELLFENCE_TRANSITION_ERROR = 16;
    public static final int CELLFENCE_TRANSITION_EXIT = 2;

    /**
     * 15 is 1|2|4|8. For example, types 16 mask to 0 and are rejected, while 17 masks to 1 and is
     * accepted and stored as 17.
     */
    public static final int TRANSITION_TYPE_MASK = 15;
    public static final long NEVER_EXPIRE = -1;

    public String mRequestId;

    /**
     * Kept by reference exactly as it was passed to the builder. It is null if setCellInfo(null)
     * was called, and toString handles that case.
     */
    public List<android.telephony.CellInfo> mCluster;

    public long mDurationTime;

    public int mTransitionTypes;

    public int mLoiteringDelayMs;

    public int mNotificationResponsivenessMs;

    /**
     * Collects the fields through setters that return this for chaining. None of the setters
     * validate, so every check happens in build().
     */
    public static final class Builder {

        /**
         * The null default makes build() throw unless setRequestId supplies an id.
         */
        public String requestId = null;

        /**
         * Starts empty, so a fence built without setCellInfo has an empty cluster rather than
         * null.
         */
        public List<android.telephony.CellInfo> cellInfo = new ArrayList();

        /**
         * Passed on as is, because the constructor applies no range check, so 0, negative values
         * and NEVER_EXPIRE are all accepted.
         */
        public long expirationDuration = 0;

        public int loiteringDelay = 0;

        public int notificationResponsiveness = 0;

        /**
         * The default 0 has no masked bits, so build() throws unless setTransitionTypes supplies
         * at least one of the four transition bits.
         */
        public int transitionTypes = 0;

        /**
         * Throws IllegalArgumentException for a null or empty id, then for an id over 100
         * characters, then for transition types with no bit in the mask, checked in that order.
         */
        public final CellFence build() {
            return new CellFence(this.requestId, this.cellInfo, this.expirationDuration, this.loiteringDelay, this.notificationResponsiveness, this.transitionTypes);
        }

        public final Builder setCellInfo(List<android.telephony.CellInfo> list) {
            this.cellInfo = list;
            return this;
        }

        public final Builder setExpirationDuration(long j) {
            this.expirationDuration = j;
            return this;
        }

        public final Builder setLoiteringDelay(int i) {
            this.loiteringDelay = i;
            return this;
        }

        public final Builder setNotificationResponsiveness(int i) {
            this.notificationResponsiveness = i;
            return this;
        }

        public final Builder setRequestId(String str) {
            this.requestId = str;
            return this;
        }

        public final Builder setTransitionTypes(int i) {
            this.transitionTypes = i;
            return this;
        }
    }

    public int describeContents() {
        return 0;
    }

    public List<android.telephony.CellInfo> getCellInfo() {
        return this.mCluster;
    }

    public long getDurationTime() {
        return this.mDurationTime;
    }

    public int getLoiteringDelayMs() {
        return this.mLoiteringDelayMs;
    }

    public int getNotificationResponsivenessMs() {
        return this.mNotificationResponsivenessMs;
    }

    public String getRequestId() {
        return this.mRequestId;
    }

    public int getTransitionType() {
        return this.mTransitionTypes;
    }

    /**
     * Produces text such as [f1cellInfoCluster
     * size=1,cellInfoCluster=[...],DurationTime=60000,LoiteringDelayMs=0,NotificationResponsivenessMs=0,TransitionType=3].
     * The id runs straight into the cluster text with no separator.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(getRequestId());
        String separator = ",";
        if (this.mCluster != null) {
            sb.append("cellInfoCluster size=");
            sb.append(this.mCluster.size());
            sb.append(",cellInfoCluster=");
            sb.append(Arrays.toString(this.mCluster.toArray()));
            sb.append(separator);
        } else {
            sb.append("cellInfoCluster is null");
            sb.append(separator);
        }
        sb.append("DurationTime=");
        sb.append(getDurationTime());
        sb.append(",LoiteringDelayMs=");
        sb.append(getLoiteringDelayMs());
        sb.append(",NotificationResponsivenessMs=");
        sb.append(getNotificationResponsivenessMs());
        sb.append(",TransitionType=");
        sb.append(getTransitionType());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Writes the id, the cluster, the duration and then the three ints. A null cluster is written
     * as a null typed list and reads back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mRequestId);
        parcel.writeTypedList(this.mCluster);
        parcel.writeLong(this.mDurationTime);
        parcel.writeInt(this.mLoiteringDelayMs);
        parcel.writeInt(this.mNotificationResponsivenessMs);
        parcel.writeInt(this.mTransitionTypes);
    }

    /**
     * Reads in exactly the order writeToParcel writes. It skips the id and transition checks, so a
     * parcel can yield values that build() would reject.
     */
    public CellFence(Parcel parcel) {
        this.mRequestId = parcel.readString();
        this.mCluster = parcel.createTypedArrayList(android.telephony.CellInfo.CREATOR);
        this.mDurationTime = parcel.readLong();
        this.mLoiteringDelayMs = parcel.readInt();
        this.mNotificationResponsivenessMs = parcel.readInt();
        this.mTransitionTypes = parcel.readInt();
    }

    /**
     * Reached only from Builder.build().
     */
    private CellFence(String requestId, List<android.telephony.CellInfo> cluster, long durationTime, int loiteringDelayMs, int notificationResponsivenessMs, int transitionTypes) {
        if (TextUtils.isEmpty(requestId)) {
            throw new IllegalArgumentException("RequestId is null");
        } else if (requestId.length() <= 100) {
            // at least one known transition bit must be set; the full value is kept
            int maskedTypes = transitionTypes & TRANSITION_TYPE_MASK;
            if (maskedTypes != 0) {
                this.mRequestId = requestId;
                this.mCluster = cluster;
                this.mDurationTime = durationTime;
                this.mLoiteringDelayMs = loiteringDelayMs;
                this.mNotificationResponsivenessMs = notificationResponsivenessMs;
                this.mTransitionTypes = transitionTypes;
                return;
            }
            StringBuilder message = new StringBuilder("invalid TransitionType: ");
            message.append(String.valueOf(transitionTypes));
            throw new IllegalArgumentException(message.toString());
        } else {
            StringBuilder message = new StringBuilder("RequestId is too long: ");
            message.append(requestId);
            throw new IllegalArgumentException(message.toString());
        }
    }
}
