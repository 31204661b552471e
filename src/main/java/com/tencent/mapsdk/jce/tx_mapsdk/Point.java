/*
 * Holds a 3D coordinate as a JCE struct with longitude at tag 0, latitude at tag 1 and altitude at
 * tag 2. writeTo always writes all three tags, while readFrom marks only longitude and latitude as
 * required and altitude as not required. Constructors take longitude before latitude; the
 * two-argument form leaves altitude at 0.0.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Point extends JceStruct implements Cloneable {
    public double longitude;
    public double latitude;
    public double altitude;

    public String className() {
        return "tx_mapsdk.Point";
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.Point";
    }

    public Point() {
        this.longitude = 0.0;
        this.latitude = 0.0;
        this.altitude = 0.0;
    }

    /**
     * Argument order is longitude then latitude: Point(116.4, 39.9) stores longitude 116.4 and
     * latitude 39.9, with altitude 0.0.
     */
    public Point(double longitude, double latitude) {
        this.altitude = 0.0;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public Point(double longitude, double latitude, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    /**
     * Equal when all three coordinates match through JceUtil.equals; the instanceof test makes
     * null or any other type return false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Point))
            return false;
        Point p = (Point) object;
        return JceUtil.equals(longitude, p.longitude) && JceUtil.equals(latitude, p.latitude)
                && JceUtil.equals(altitude, p.altitude);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null instead of throwing if super.clone raises CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.longitude, 0);
        _os.write(this.latitude, 1);
        _os.write(this.altitude, 2);
    }

    /**
     * The third argument is true for tags 0 and 1 and false for tag 2, so only altitude is read as
     * not required.
     */
    public void readFrom(JceInputStream _is) {
        this.longitude = _is.read(this.longitude, 0, true);
        this.latitude = _is.read(this.latitude, 1, true);
        this.altitude = _is.read(this.altitude, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.longitude, "longitude");
        _ds.display(this.latitude, "latitude");
        _ds.display(this.altitude, "altitude");
    }

    /**
     * Values only, in tag order; the flag is false on the final altitude call and true on both
     * calls before it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.longitude, true);
        _ds.displaySimple(this.latitude, true);
        _ds.displaySimple(this.altitude, false);
    }
}
