/*
 * Groups one or more CellFence objects with an initial-trigger bit set into a request that can be
 * passed as a Parcelable. Builder collects the fences, rejecting null ones, and build() refuses an
 * empty list. The Parcel path restores the list through CellFence.CREATOR without that check.
 */
package com.oplus.ocs.location.enhance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CellFencingRequest implements Parcelable {
    public static final Creator<CellFencingRequest> CREATOR = new Creator<CellFencingRequest>() {
        public final CellFencingRequest createFromParcel(Parcel parcel) {
            return new CellFencingRequest(parcel);
        }

        public final CellFencingRequest[] newArray(int i) {
            return new CellFencingRequest[i];
        }
    };
    /**
     * Initial-trigger bits use the same values as the CellFence transition bits and combine by OR.
     */
    public static final int INITIAL_TRIGGER_DWELL_IN = 4;
    public static final int INITIAL_TRIGGER_DWELL_OUT = 8;
    public static final int INITIAL_TRIGGER_ENTER = 1;
    public static final int INITIAL_TRIGGER_EXIT = 2;
    public static final String TAG = "CellFencingRequest";

    public List<CellFence> mCellFences;

    public int mInitialTrigger;

    public static final class Builder {

        /**
         * 15 sets all four initial-trigger bits (1|2|4|8) unless setInitialTrigger replaces it.
         * setInitialTrigger stores any int without checking it.
         */
        public int initialTrigger = 15;

        public List<CellFence> cellFences = new ArrayList();

        public final Builder addCellFence(CellFence cellFence) {
            if (cellFence != null) {
                this.cellFences.add(cellFence);
                return this;
            }
            throw new IllegalArgumentException("add null CellFence");
        }

        /**
         * Adds the elements one at a time through addCellFence, so a null element throws after the
         * elements before it have already been added to this builder.
         */
        public final Builder addCellFences(List<CellFence> list) {
            if (list != null) {
                for (CellFence cellFence : list) {
                    addCellFence(cellFence);
                }
                return this;
            }
            throw new IllegalArgumentException("add null CellFences");
        }

        /**
         * The request receives this builder's own list, not a copy, so fences added to the builder
         * after build() also appear in that request.
         */
        public final CellFencingRequest build() {
            if (!this.cellFences.isEmpty()) {
                return new CellFencingRequest(this.cellFences, Integer.valueOf(this.initialTrigger));
            }
            throw new IllegalArgumentException("There is no CellFence in this request");
        }

        public final Builder setInitialTrigger(int i) {
            this.initialTrigger = i;
            return this;
        }
    }

    public int describeContents() {
        return 0;
    }

    public List<CellFence> getCellFences() {
        return this.mCellFences;
    }

    public int getInitialTrigger() {
        return this.mInitialTrigger;
    }

    /**
     * A null fence list can come only through the Parcel constructor, and it prints as CellFences
     * is null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("CellFencingRequest[");
        String separator = ",";
        if (this.mCellFences != null) {
            sb.append("CellFences size=");
            sb.append(this.mCellFences.size());
            sb.append(",CellFences=");
            sb.append(Arrays.toString(this.mCellFences.toArray()));
            sb.append(separator);
        } else {
            sb.append("CellFences is null");
            sb.append(separator);
        }
        sb.append("InitialTrigger=");
        sb.append(this.mInitialTrigger);
        sb.append("]");
        return sb.toString();
    }

    /**
     * The field order here must match the Parcel constructor: the fence list first, then the
     * trigger int.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.mCellFences);
        parcel.writeInt(this.mInitialTrigger);
    }

    public CellFencingRequest(Parcel parcel) {
        this.mCellFences = parcel.createTypedArrayList(CellFence.CREATOR);
        this.mInitialTrigger = parcel.readInt();
    }

    private CellFencingRequest(List<CellFence> list, Integer num) {
        this.mCellFences = list;
        this.mInitialTrigger = num.intValue();
    }
}
