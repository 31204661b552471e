/*
 * Bundles one or more WifiFence objects with an initial-trigger bit set into a Parcelable request.
 * Builder collects fences, rejects null ones as they are added, and refuses to build an empty
 * request. The initial trigger defaults to all four bits. The Parcel form is the typed fence list
 * followed by the trigger int, which the Parcel constructor reads back in the same order.
 */
package com.oplus.ocs.location.enhance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiFencingRequest implements Parcelable {
    public static final String TAG = "WifiFencingRequest";

    /**
     * The four trigger bits 1, 2, 4 and 8 line up with the WifiFence transition values of the same
     * names.
     */
    public static final int INITIAL_TRIGGER_ENTER = 1;
    public static final int INITIAL_TRIGGER_EXIT = 1 << 1;
    public static final int INITIAL_TRIGGER_DWELL_IN = 1 << 2;
    public static final int INITIAL_TRIGGER_DWELL_OUT = 1 << 3;

    public List<WifiFence> mWifiFences;
    public int mInitialTrigger;

    public static final Creator<WifiFencingRequest> CREATOR = new Creator<WifiFencingRequest>() {
        @Override
        public WifiFencingRequest createFromParcel(Parcel in) {
            return new WifiFencingRequest(in);
        }
        @Override
        public WifiFencingRequest[] newArray(int size) {
            return new WifiFencingRequest[size];
        }
    };

    public static final class Builder {

        public List<WifiFence> mWifiFences = new ArrayList<>();
        /**
         * The default combines all four bits: 1 | 2 | 4 | 8 = 15. setInitialTrigger overwrites
         * this without any range check.
         */
        public int mInitialTrigger = (INITIAL_TRIGGER_ENTER | INITIAL_TRIGGER_EXIT
                | INITIAL_TRIGGER_DWELL_IN | INITIAL_TRIGGER_DWELL_OUT);

        public Builder() {
        }

        /**
         * Adds a WifiFence to this request.
         *
         * @throws IllegalArgumentException if fence is null
         */
        public Builder addWifiFence(WifiFence fence) {
            // Rejecting null here means each fence in a built request is non-null.
            if (fence == null) {
                throw new IllegalArgumentException("add null WifiFence");
            }
            mWifiFences.add(fence);
            return this;
        }
        /**
         * Adds a list of WifiFences to this request.
         *
         * @throws IllegalArgumentException if the list or one of its fences is null
         */
        public Builder addWifiFences(List<WifiFence> wifiFences) {
            if (wifiFences == null) {
                throw new IllegalArgumentException("add null WifiFences");
            }
            // Each element goes through addWifiFence, so a null element throws partway through.
            // Fences before it in the list stay in the builder.
            for (WifiFence wifiFence : wifiFences) {
                addWifiFence(wifiFence);
            }
            return this;
        }

        public WifiFencingRequest build() {
            // At least one fence is required. The trigger value is not validated at build time.
            if (mWifiFences.isEmpty()) {
                throw new IllegalArgumentException("There is no WifiFence in this request");
            }
            // The builder's own list is handed over without copying, so fences added to this
            // builder after build also appear in the request already built.
            return new WifiFencingRequest(mWifiFences, mInitialTrigger);
        }

        public Builder setInitialTrigger(int initialTrigger) {
            mInitialTrigger = initialTrigger;
            return this;
        }
    }

    /**
     * The Integer parameter is auto-unboxed into the int field. Callers in this class always pass
     * the builder's int.
     */
    private WifiFencingRequest(List<WifiFence> wifiFences, Integer initialTrigger) {
        mWifiFences = wifiFences;
        mInitialTrigger = initialTrigger;
    }

    public WifiFencingRequest(Parcel in) {
        // createTypedArrayList rebuilds each fence through WifiFence.CREATOR, so WifiFence's
        // Parcel layout must stay in step with this read.
        this.mWifiFences = in.createTypedArrayList(WifiFence.CREATOR);
        this.mInitialTrigger = in.readInt();
    }

    public int getInitialTrigger() {
        return mInitialTrigger;
    }

    public List<WifiFence> getWifiFences() {
        return mWifiFences;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder ssb = new StringBuilder();
        ssb.append("WifiFencingRequest[");
        // A null list, possible for a request read from a Parcel, is printed as text instead of
        // being dereferenced.
        if (mWifiFences != null) {
            ssb.append("WifiFences size=").append(mWifiFences.size())
                .append(",WifiFences=")
                .append(Arrays.toString(mWifiFences.toArray()));
            ssb.append(",");
        } else {
            ssb.append("WifiFences is null,");
        }
        ssb.append("InitialTrigger=").append(mInitialTrigger).append("]");
        return ssb.toString();
    }

    /**
     * Writes the list before the trigger, the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // mWifiFences
        out.writeTypedList(mWifiFences);
        // mInitialTrigger
        out.writeInt(mInitialTrigger);
    }
}
