/*
 * Carries one cell as five ints, mRat, mPci, mSignalLevel, mRssi and mRsrp, which can be sent
 * through a Parcel and printed for logs. Because this package declares its own CellInfo, the other
 * classes here write android.telephony.CellInfo in full to reach the platform type.
 */
package com.oplus.ocs.location.enhance;

import android.os.Parcel;
import android.os.Parcelable;

public class CellInfo implements Parcelable {
    public static final Creator<CellInfo> CREATOR = new Creator<CellInfo>() {
        public final CellInfo createFromParcel(Parcel parcel) {
            return new CellInfo(parcel);
        }

        public final CellInfo[] newArray(int i) {
            return new CellInfo[i];
        }
    };
    /**
     * Five thresholds spaced 10 apart, from -105 up to -65. This class stores mSignalLevel as
     * given and does not compare it against them.
     */
    public static final int SIGNAL_LEVEL_1 = -105;
    public static final int SIGNAL_LEVEL_2 = -95;
    public static final int SIGNAL_LEVEL_3 = -85;
    public static final int SIGNAL_LEVEL_4 = -75;
    public static final int SIGNAL_LEVEL_5 = -65;

    public int mRat;

    public int mPci;

    public int mSignalLevel;

    public int mRssi;

    public int mRsrp;

    /**
     * Stores all five values without range checks.
     */
    public CellInfo(int rat, int pci, int signalLevel, int rssi, int rsrp) {
        this.mRat = rat;
        this.mPci = pci;
        this.mSignalLevel = signalLevel;
        this.mRssi = rssi;
        this.mRsrp = rsrp;
    }

    public int describeContents() {
        return 0;
    }

    public int getPci() {
        return this.mPci;
    }

    public int getRat() {
        return this.mRat;
    }

    public int getRsrp() {
        return this.mRsrp;
    }

    public int getRssi() {
        return this.mRssi;
    }

    public int getSignalLevel() {
        return this.mSignalLevel;
    }

    /**
     * Builds one space-separated line, such as mRat:1 mPci:20 mSignalLevel:3 mRssi:-70 mRsrp:-95.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringBuilder ratText = new StringBuilder("mRat:");
        ratText.append(this.mRat);
        sb.append(ratText.toString());
        StringBuilder pciText = new StringBuilder(" mPci:");
        pciText.append(this.mPci);
        sb.append(pciText.toString());
        StringBuilder signalLevelText = new StringBuilder(" mSignalLevel:");
        signalLevelText.append(this.mSignalLevel);
        sb.append(signalLevelText.toString());
        StringBuilder rssiText = new StringBuilder(" mRssi:");
        rssiText.append(this.mRssi);
        sb.append(rssiText.toString());
        StringBuilder rsrpText = new StringBuilder(" mRsrp:");
        rsrpText.append(this.mRsrp);
        sb.append(rsrpText.toString());
        return sb.toString();
    }

    /**
     * The five ints go out in the same order the Parcel constructor reads them, so reordering only
     * one side shifts every field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mRat);
        parcel.writeInt(this.mPci);
        parcel.writeInt(this.mSignalLevel);
        parcel.writeInt(this.mRssi);
        parcel.writeInt(this.mRsrp);
    }

    public CellInfo(Parcel parcel) {
        this.mRat = parcel.readInt();
        this.mPci = parcel.readInt();
        this.mSignalLevel = parcel.readInt();
        this.mRssi = parcel.readInt();
        this.mRsrp = parcel.readInt();
    }
}
