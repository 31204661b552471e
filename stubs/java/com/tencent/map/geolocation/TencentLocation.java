// Stand-in for the Tencent location SDK's TencentLocation: one fix of the stand-in device.
package com.tencent.map.geolocation;

/**
 * A concrete class built from its six values in this stub, whereas in the Tencent location SDK
 * TencentLocation is an interface that the SDK implements.
 */
public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BAD_JSON = 2;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String name;
    private final String address;

    public TencentLocation(double latitude, double longitude, String city, String cityCode, String name,
            String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.name = name;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
