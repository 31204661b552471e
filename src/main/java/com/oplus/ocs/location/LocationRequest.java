package com.oplus.ocs.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>A class of value to pass to the OCS to accept requests for location updates.
 * It decides how the user current location is to be grabbed.</p>
 */
public final class LocationRequest implements Parcelable {
    /**
     * Delegates to the Parcel constructor; the field order there must match writeToParcel.
     */
    public static final Parcelable.Creator<LocationRequest> CREATOR = new Creator() {
        @Override
        public LocationRequest createFromParcel(Parcel parcel) {
            return new LocationRequest(parcel);
        }

        @Override
        public LocationRequest[] newArray(int i) {
            return new LocationRequest[i];
        }
    };

    /**
     * <p>Used with {@link #setPriority(int)} to request "fine" location without any power restrictions
     * (best accuracy possible; may consume more power).(CN：最高精确度优先)。</p>
     */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * <p>Used with {@link #setPriority(int)} to request "fine" location with
     * restrictions on power usage. (CN ： Gps + 基站或者 Gps + Wifi 的模式).</p>
     */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    /**
     * <p>Used with {@link #setPriority(int)} to request highest level of accuracy available.</p>
     */
    public static final int PRIORITY_HD_ACCURACY = 200;

    /**
     * <p>Used with {@link #setPriority(int)} to request a low power location. (CN ： 不耗电的, 可能精度不准）</p>
     */
    public static final int PRIORITY_LOW_POWER = 104;

    /**
     * <p>Used with {@link #setPriority(int)} to request the lowest level of accuracy possible without consuming power. (CN : 被动定位)</p>
     */
    public static final int PRIORITY_NO_POWER = 105;

    public long mExpirationDuration;

    public long mExpirationTime;

    public long mFastestInterval;

    public boolean mIsFastestIntervalExplicitlySetFlag;

    public boolean mIsWaitForAccurateLocationFlag;

    public long mInterval;

    public long mMaxWaitTime;

    public int mNumUpdates;

    public int mPriority;

    public float mSmallestDisplacement;

    /**
     * All numeric fields start at 0 and priority starts at PRIORITY_BALANCED_POWER_ACCURACY (102).
     * Both flags start false.
     */
    public LocationRequest() {
        this.mExpirationDuration = 0;
        this.mExpirationTime = 0;
        this.mFastestInterval = 0;
        this.mInterval = 0;
        this.mMaxWaitTime = 0;
        this.mNumUpdates = 0;
        this.mPriority = PRIORITY_BALANCED_POWER_ACCURACY;
        this.mSmallestDisplacement = 0;
        this.mIsFastestIntervalExplicitlySetFlag = false;
        this.mIsWaitForAccurateLocationFlag = false;
    }

    /**
     * Read order must match writeToParcel exactly: five longs (expiration duration, expiration
     * time, fastest interval, interval, max wait time), two ints (updates, priority), one float,
     * then two flag bytes.
     */
    public LocationRequest(Parcel parcel) {
        this.mExpirationDuration = parcel.readLong();
        this.mExpirationTime = parcel.readLong();
        this.mFastestInterval = parcel.readLong();
        this.mInterval = parcel.readLong();
        this.mMaxWaitTime = parcel.readLong();
        this.mNumUpdates = parcel.readInt();
        this.mPriority = parcel.readInt();
        this.mSmallestDisplacement = parcel.readFloat();
        // Any nonzero byte reads as true, matching the 1/0 written by writeToParcel.
        boolean waitForAccurateLocation = true;
        this.mIsFastestIntervalExplicitlySetFlag = parcel.readByte() != 0;
        if (parcel.readByte() == 0) {
            waitForAccurateLocation = false;
        }
        this.mIsWaitForAccurateLocationFlag = waitForAccurateLocation;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Get the request expiration duration.
     *
     * @return The specified expiration duration in milliseconds.
     */
    public long getExpirationDuration() {
        return this.mExpirationDuration;
    }

    /**
     * Get the request expiration time.
     *
     * @return The expiration time of this request.
     */
    public long getExpirationTime() {
        return this.mExpirationTime;
    }

    /**
     * The fastest rate in milliseconds at which your application can handle location updates.
     *
     * @return The fastest request interval in milliseconds, or 0 if not set.
     */
    public long getFastestInterval() {
        return this.mFastestInterval;
    }

    /**
     * The desired rate in milliseconds at which you prefer to grab the user location information.
     *
     * @return The interval in milliseconds.
     */
    public long getInterval() {
        return this.mInterval;
    }

    /**
     * The maximum amount your application will wait for a location update.
     *
     * @return The maximum wait time in milliseconds, or 0 if not set.
     */
    public long getMaxWaitTime() {
        return this.mMaxWaitTime;
    }

    /**
     * How many location updates will be received.
     *
     * @return Number of updates as a non-negative int.
     */
    public int getNumUpdates() {
        return this.mNumUpdates;
    }

    /**
     * Get the priority of this request.
     *
     * @return A priority value defined in this class.
     */
    public int getPriority() {
        return this.mPriority;
    }

    /**
     * Get the minimum displacement between location updates in meters.
     *
     * @return The current setting.
     */
    public float getSmallestDisplacement() {
        return this.mSmallestDisplacement;
    }

    /**
     * Get whether {@link #setFastestInterval(long)} has been called.
     *
     * @return True if {@link #setFastestInterval(long)} has been called.
     */
    public boolean isFastestIntervalExplicitlySet() {
        return this.mIsFastestIntervalExplicitlySetFlag;
    }

    /**
     * Whether it's allowed to wait for an accurate location.
     *
     * @return true if waiting for an accurate location is allowed.
     * <p>Notice: the default value is false</p>
     */
    public boolean isWaitForAccurateLocation() {
        return this.mIsWaitForAccurateLocationFlag;
    }

    /**
     * Set the request expiration duration. Negative values are stored as 0.
     */
    public LocationRequest setExpirationDuration(long duration) {
        // The negative-to-zero clamping used here is shared by the other numeric setters. For
        // example, setExpirationDuration(-30) stores 0.
        if (duration < 0) {
            duration = 0;
        }
        this.mExpirationDuration = duration;
        return this;
    }

    /**
     * Set the request expiration time. Negative values are stored as 0.
     */
    public LocationRequest setExpirationTime(long expirationTime) {
        if (expirationTime < 0) {
            expirationTime = 0;
        }
        this.mExpirationTime = expirationTime;
        return this;
    }

    /**
     * Set the fastest interval in milliseconds at which your application can handle location updates.
     * Negative values are stored as 0.
     */
    public LocationRequest setFastestInterval(long interval) {
        // The explicit-set flag becomes true even when the value is clamped. For example,
        // setFastestInterval(-5) stores 0, and isFastestIntervalExplicitlySet still returns true.
        if (interval < 0) {
            interval = 0;
        }
        this.mIsFastestIntervalExplicitlySetFlag = true;
        this.mFastestInterval = interval;
        return this;
    }

    /**
     * The value in milliseconds at which your application wants to request the user location.
     *
     * @param interval interval between updates in milliseconds
     */
    public LocationRequest setInterval(long interval) {
        // Only mInterval changes. The fastest interval and its explicit-set flag are left as they
        // were.
        if (interval < 0) {
            interval = 0;
        }
        this.mInterval = interval;
        return this;
    }

    /**
     * Set the maximum amount of time to wait for a location update.
     *
     * @param duration Maximum wait time in milliseconds; negative values are stored as 0.
     * @return The request object used to set the value.
     */
    public LocationRequest setMaxWaitTime(long duration) {
        if (duration < 0) {
            duration = 0;
        }
        this.mMaxWaitTime = duration;
        return this;
    }

    /**
     * Set the number of location updates.
     *
     * @param numUpdates times the OCS will deliver a request.
     * @return The request.
     */
    public LocationRequest setNumUpdates(int numUpdates) {
        // Negative counts are stored as 0, which is the same value as the default.
        if (numUpdates < 0) {
            numUpdates = 0;
        }
        this.mNumUpdates = numUpdates;
        return this;
    }

    /**
     * Set the priority of this request. Unknown values fall back to
     * {@link #PRIORITY_BALANCED_POWER_ACCURACY}.
     *
     * @param priority A priority constant,defined in this class.
     */
    public LocationRequest setPriority(int priority) {
        // Only the five PRIORITY_ constants are kept. Any other value, such as 101, is replaced by
        // 102 (PRIORITY_BALANCED_POWER_ACCURACY).
        switch (priority) {
            case 100:
            case 102:
            case 200:
            case 104:
            case 105:
                this.mPriority = priority;
                break;
            default:
                this.mPriority = 102;
                break;
        }
        return this;
    }

    /**
     * Set the minimum displacement between location updates in meters.
     *
     * @param smallestDisplacementMeters Minimum displacement in meters.
     * @return The request object, so setter calls can be chained.
     */
    public LocationRequest setSmallestDisplacement(float smallestDisplacementMeters) {
        // NaN fails the less-than test, so it is stored unchanged; only values below 0 are
        // clamped.
        if (smallestDisplacementMeters < 0.0f) {
            smallestDisplacementMeters = 0.0f;
        }
        this.mSmallestDisplacement = smallestDisplacementMeters;
        return this;
    }

    /**
     * Set whether to wait for accurate locations.
     *
     * @param waitForAccurateLocation If true, waiting for an accurate location is allowed.
     * @return The request object, so setter calls can be chained.
     */
    public LocationRequest setWaitForAccurateLocation(boolean waitForAccurateLocation) {
        this.mIsWaitForAccurateLocationFlag = waitForAccurateLocation;
        return this;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("LocationRequest[").append("mExpirationTime=").append(this.mExpirationTime).append(" ").append("mFastestInterval=").append(this.mFastestInterval).append(" ").append("mInterval=").append(this.mInterval).append(" ").append("mMaxWaitTime=").append(this.mMaxWaitTime).append(" ").append("mNumUpdates=").append(this.mNumUpdates).append(" ").append("mPriority=").append(this.mPriority).append(" ").append("mSmallestDisplacement=").append(this.mSmallestDisplacement).append(" ").append("isFastestIntervalExplicitlySetFlag=").append(this.mIsFastestIntervalExplicitlySetFlag).append(" ");
        return append.append("isWaitForAccurateLocationFlag=").append(this.mIsWaitForAccurateLocationFlag).append("]").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format read back by the Parcel constructor; adding a field means
        // changing both sides together.
        parcel.writeLong(this.mExpirationDuration);
        parcel.writeLong(this.mExpirationTime);
        parcel.writeLong(this.mFastestInterval);
        parcel.writeLong(this.mInterval);
        parcel.writeLong(this.mMaxWaitTime);
        parcel.writeInt(this.mNumUpdates);
        parcel.writeInt(this.mPriority);
        parcel.writeFloat(this.mSmallestDisplacement);
        parcel.writeByte((byte) (this.mIsFastestIntervalExplicitlySetFlag ? 1 : 0));
        parcel.writeByte((byte) (this.mIsWaitForAccurateLocationFlag ? 1 : 0));
    }
}
