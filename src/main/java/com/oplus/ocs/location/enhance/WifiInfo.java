package com.oplus.ocs.location.enhance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is the detailed data structure of one Wifi, indicating the basic info of one AP.
 */
public class WifiInfo implements Parcelable {
    /**
     * Extreme poor wifi signal.
     */
    public static final int SIGNAL_LEVEL_1 = -100;
    /**
     * Bad wifi signal.
     */
    public static final int SIGNAL_LEVEL_2 = -90;
    /**
     * Normal wifi signal.
     */
    public static final int SIGNAL_LEVEL_3 = -75;
    /**
     * Good wifi signal.
     */
    public static final int SIGNAL_LEVEL_4 = -60;
    /**
     * Excellent wifi signal.
     */
    public static final int SIGNAL_LEVEL_5 = -50;

    /**
     * Plain holder. Neither constructor validates, so strings may be null and ints may take any
     * value. The SIGNAL_LEVEL constants rise from -100 (worst) to -50 (best); mSignalLevel is
     * stored as given.
     */
    public String mSsid;
    public String mBssid;
    public int mSignalLevel;
    public int mRssi;
    public int mRcpi;
    public int mBand;

    /**
     * WifiFence uses this creator to rebuild its cluster list with createTypedArrayList.
     */
    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            return new WifiInfo(in);
        }
        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };

    public WifiInfo(String ssid, String bssid, int signalLevel, int rssi, int rcpi, int band) {
        mSsid = ssid;
        mBssid = bssid;
        mSignalLevel = signalLevel;
        mRssi = rssi;
        mRcpi = rcpi;
        mBand = band;
    }

    /**
     * Reads in the order writeToParcel writes: ssid, bssid, signal level, rssi, rcpi, band.
     * Changing one side alone shifts every later field.
     */
    public WifiInfo(Parcel in) {
        this.mSsid = in.readString();
        this.mBssid = in.readString();
        this.mSignalLevel = in.readInt();
        this.mRssi = in.readInt();
        this.mRcpi = in.readInt();
        this.mBand = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the Band type of the wifiInfo
     */
    public int getBand() {
        return mBand;
    }

    /**
     * @return the BSSID of the wifiInfo
     */
    public String getBssid() {
        return mBssid;
    }

    /**
     * @return the RCPI of the wifiInfo
     */
    public int getRcpi() {
        return mRcpi;
    }

    /**
     * @return the RSSI of the wifiInfo
     */
    public int getRssi() {
        return mRssi;
    }

    /**
     * @return the signal level of the wifiInfo
     */
    public int getSignalLevel() {
        return mSignalLevel;
    }

    /**
     * @return the SSID of the wifiInfo
     */
    public String getSsid() {
        return mSsid;
    }

    /**
     * Null strings print as "null".
     */
    @Override
    public String toString() {
        final StringBuilder info = new StringBuilder();
        info.append("mSsid:" + mSsid)
            .append(" mBssid:" + mBssid)
            .append(" mSignalLevel:" + mSignalLevel)
            .append(" mRssi:" + mRssi)
            .append(" mRcpi:" + mRcpi)
            .append(" mBand:" + mBand);
        return info.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // mSsid
        out.writeString(this.mSsid);
        // mBssid
        out.writeString(this.mBssid);
        // mSignalLevel
        out.writeInt(this.mSignalLevel);
        // mRssi
        out.writeInt(this.mRssi);
        // mRcpi
        out.writeInt(this.mRcpi);
        // mBand
        out.writeInt(this.mBand);
    }
}
