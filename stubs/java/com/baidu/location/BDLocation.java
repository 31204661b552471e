// Stand-in for the Baidu map/location SDK, which no registry serves here: one location fix with the
// fields the app reads.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private String buildingID;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getBuildingID() {
        return buildingID;
    }
}
