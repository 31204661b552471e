/*
 * Holds one map marker's settings as a JCE struct that is serialized field by field. writeTo and
 * readFrom use the same fixed tag numbers, 0 through 23 in declaration order, so the two must
 * change together and an existing tag must keep its meaning. Reading marks every tag as not
 * required and passes the static prototypes built in the static block so the generic reads get a
 * concrete type for the nested struct and the integer list. display and displaySimple render the
 * same fields, in the same order, as text into a StringBuilder.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MarkerInfo extends JceStruct implements Cloneable {
    /**
     * Tag 0; the no-argument constructor sets it to 1, not 0.
     */
    public int type;
    /**
     * Tag 1; when null, writeTo leaves this tag out of the stream.
     */
    public String iconName;
    public double latitude;
    public double longitude;
    public float anchorX;
    public float anchorY;
    public float angle;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public boolean avoidAnnotation;
    public boolean interactive;
    public int displayLevel;
    public int priority;
    public boolean forceLoad;
    public int minScaleLevel;
    public int maxScaleLevel;
    public boolean visibility;
    public boolean avoidOtherMarker;
    public int iconWidth;
    public int iconHeight;
    /**
     * Tag 21, a nested struct; null by default, and then omitted from the stream.
     */
    public SubMarkerInfo subMarkerInfo;
    /**
     * Tag 22; null by default, and then omitted. Holds boxed Integer values because a generic list
     * cannot hold int.
     */
    public java.util.ArrayList<Integer> collisions;
    /**
     * Tag 23, the highest tag, written unconditionally.
     */
    public double altitude;
    /**
     * Prototype that readFrom passes for tag 21 so the generic read knows which struct class to
     * build; a single instance is shared by every MarkerInfo.
     */
    static SubMarkerInfo cache_subMarkerInfo;
    /**
     * Prototype list for tag 22; generic element types are erased at runtime, so the single 0
     * added in the static block gives the reader an Integer sample element to go by.
     */
    static java.util.ArrayList<Integer> cache_collisions;

    /**
     * Struct name in its JCE namespace form; fullClassName returns the Java class path instead.
     */
    public String className() {
        return "tx_mapsdk.MarkerInfo";
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.MarkerInfo";
    }

    /**
     * Five fields start away from Java's zero values: type 1, interactive true, forceLoad true,
     * maxScaleLevel 30 and visibility true. iconName starts as an empty string rather than null,
     * so a default marker still writes tag 1.
     */
    public MarkerInfo() {
        this.type = 1;
        this.iconName = "";
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.anchorX = 0.0f;
        this.anchorY = 0.0f;
        this.angle = 0.0f;
        this.alpha = 0.0f;
        this.scaleX = 0.0f;
        this.scaleY = 0.0f;
        this.avoidAnnotation = false;
        this.interactive = true;
        this.displayLevel = 0;
        this.priority = 0;
        this.forceLoad = true;
        this.minScaleLevel = 0;
        this.maxScaleLevel = 30;
        this.visibility = true;
        this.avoidOtherMarker = false;
        this.iconWidth = 0;
        this.iconHeight = 0;
        this.subMarkerInfo = null;
        this.collisions = null;
        this.altitude = 0.0;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconName() {
        return this.iconName;
    }

    /**
     * Passing null makes writeTo skip tag 1 instead of writing an empty string.
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAnchorX() {
        return this.anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorY() {
        return this.anchorY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public float getAngle() {
        return this.angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public boolean getAvoidAnnotation() {
        return this.avoidAnnotation;
    }

    public void setAvoidAnnotation(boolean avoidAnnotation) {
        this.avoidAnnotation = avoidAnnotation;
    }

    public boolean getInteractive() {
        return this.interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public int getDisplayLevel() {
        return this.displayLevel;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getForceLoad() {
        return this.forceLoad;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public int getMinScaleLevel() {
        return this.minScaleLevel;
    }

    public void setMinScaleLevel(int minScaleLevel) {
        this.minScaleLevel = minScaleLevel;
    }

    public int getMaxScaleLevel() {
        return this.maxScaleLevel;
    }

    public void setMaxScaleLevel(int maxScaleLevel) {
        this.maxScaleLevel = maxScaleLevel;
    }

    public boolean getVisibility() {
        return this.visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean getAvoidOtherMarker() {
        return this.avoidOtherMarker;
    }

    public void setAvoidOtherMarker(boolean avoidOtherMarker) {
        this.avoidOtherMarker = avoidOtherMarker;
    }

    public int getIconWidth() {
        return this.iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return this.iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public SubMarkerInfo getSubMarkerInfo() {
        return this.subMarkerInfo;
    }

    /**
     * Stores the given reference; null drops tag 21 from the next writeTo.
     */
    public void setSubMarkerInfo(SubMarkerInfo subMarkerInfo) {
        this.subMarkerInfo = subMarkerInfo;
    }

    public java.util.ArrayList<Integer> getCollisions() {
        return this.collisions;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this marker and in
     * later writeTo output; null drops tag 22.
     */
    public void setCollisions(java.util.ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Takes every field in tag order 0 to 23; the list and the nested struct are stored by
     * reference, not copied. Unlike the no-argument constructor it applies no defaults, so a type
     * of 0 or a null iconName is kept as given.
     */
    public MarkerInfo(int type, String iconName, double latitude, double longitude, float anchorX, float anchorY,
            float angle, float alpha, float scaleX, float scaleY, boolean avoidAnnotation, boolean interactive,
            int displayLevel, int priority, boolean forceLoad, int minScaleLevel, int maxScaleLevel, boolean visibility,
            boolean avoidOtherMarker, int iconWidth, int iconHeight, SubMarkerInfo subMarkerInfo,
            java.util.ArrayList<Integer> collisions, double altitude) {
        this.type = type;
        this.iconName = iconName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.angle = angle;
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.avoidAnnotation = avoidAnnotation;
        this.interactive = interactive;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.forceLoad = forceLoad;
        this.minScaleLevel = minScaleLevel;
        this.maxScaleLevel = maxScaleLevel;
        this.visibility = visibility;
        this.avoidOtherMarker = avoidOtherMarker;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.subMarkerInfo = subMarkerInfo;
        this.collisions = collisions;
        this.altitude = altitude;
    }

    /**
     * Two markers are equal when all 24 fields match pairwise through JceUtil.equals, the nested
     * struct and the list included; the instanceof test makes any non-MarkerInfo argument, null
     * included, return false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MarkerInfo))
            return false;
        MarkerInfo p = (MarkerInfo) object;
        return JceUtil.equals(type, p.type) && JceUtil.equals(iconName, p.iconName)
                && JceUtil.equals(latitude, p.latitude) && JceUtil.equals(longitude, p.longitude)
                && JceUtil.equals(anchorX, p.anchorX) && JceUtil.equals(anchorY, p.anchorY)
                && JceUtil.equals(angle, p.angle) && JceUtil.equals(alpha, p.alpha) && JceUtil.equals(scaleX, p.scaleX)
                && JceUtil.equals(scaleY, p.scaleY) && JceUtil.equals(avoidAnnotation, p.avoidAnnotation)
                && JceUtil.equals(interactive, p.interactive) && JceUtil.equals(displayLevel, p.displayLevel)
                && JceUtil.equals(priority, p.priority) && JceUtil.equals(forceLoad, p.forceLoad)
                && JceUtil.equals(minScaleLevel, p.minScaleLevel) && JceUtil.equals(maxScaleLevel, p.maxScaleLevel)
                && JceUtil.equals(visibility, p.visibility) && JceUtil.equals(avoidOtherMarker, p.avoidOtherMarker)
                && JceUtil.equals(iconWidth, p.iconWidth) && JceUtil.equals(iconHeight, p.iconHeight)
                && JceUtil.equals(subMarkerInfo, p.subMarkerInfo) && JceUtil.equals(collisions, p.collisions)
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
     * Delegates to super.clone and returns null if that throws CloneNotSupportedException, so a
     * caller never gets that exception.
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

    /**
     * Writes each field under its tag in ascending order 0 to 23. Only the three reference fields
     * are conditional: a default-constructed marker, whose iconName is "" but whose subMarkerInfo
     * and collisions are null, writes 22 fields, tags 0 to 20 and 23.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // A null name is omitted rather than handed to the stream.
        if (null != this.iconName) {
            _os.write(this.iconName, 1);
        }
        _os.write(this.latitude, 2);
        _os.write(this.longitude, 3);
        _os.write(this.anchorX, 4);
        _os.write(this.anchorY, 5);
        _os.write(this.angle, 6);
        _os.write(this.alpha, 7);
        _os.write(this.scaleX, 8);
        _os.write(this.scaleY, 9);
        _os.write(this.avoidAnnotation, 10);
        _os.write(this.interactive, 11);
        _os.write(this.displayLevel, 12);
        _os.write(this.priority, 13);
        _os.write(this.forceLoad, 14);
        _os.write(this.minScaleLevel, 15);
        _os.write(this.maxScaleLevel, 16);
        _os.write(this.visibility, 17);
        _os.write(this.avoidOtherMarker, 18);
        _os.write(this.iconWidth, 19);
        _os.write(this.iconHeight, 20);
        // The nested struct is written under tag 21 only when present; readFrom reads that tag as
        // not required.
        if (null != this.subMarkerInfo) {
            _os.write(this.subMarkerInfo, 21);
        }
        if (null != this.collisions) {
            _os.write(this.collisions, 22);
        }
        // Written even when tags 21 and 22 were skipped, so the stream can have a gap before tag
        // 23.
        _os.write(this.altitude, 23);
    }

    /**
     * Reads tags 0 to 23 in the order writeTo uses, with the third argument false on every call,
     * so no tag is demanded. For primitives the current field value is passed in, which picks the
     * read overload for that field's type.
     */
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        // The string read takes no current value, unlike the primitive reads around it.
        this.iconName = _is.readString(1, false);
        this.latitude = _is.read(this.latitude, 2, false);
        this.longitude = _is.read(this.longitude, 3, false);
        this.anchorX = _is.read(this.anchorX, 4, false);
        this.anchorY = _is.read(this.anchorY, 5, false);
        this.angle = _is.read(this.angle, 6, false);
        this.alpha = _is.read(this.alpha, 7, false);
        this.scaleX = _is.read(this.scaleX, 8, false);
        this.scaleY = _is.read(this.scaleY, 9, false);
        this.avoidAnnotation = _is.read(this.avoidAnnotation, 10, false);
        this.interactive = _is.read(this.interactive, 11, false);
        this.displayLevel = _is.read(this.displayLevel, 12, false);
        this.priority = _is.read(this.priority, 13, false);
        this.forceLoad = _is.read(this.forceLoad, 14, false);
        this.minScaleLevel = _is.read(this.minScaleLevel, 15, false);
        this.maxScaleLevel = _is.read(this.maxScaleLevel, 16, false);
        this.visibility = _is.read(this.visibility, 17, false);
        this.avoidOtherMarker = _is.read(this.avoidOtherMarker, 18, false);
        this.iconWidth = _is.read(this.iconWidth, 19, false);
        this.iconHeight = _is.read(this.iconHeight, 20, false);
        // The shared prototype, not this.subMarkerInfo, is passed in to fix the struct type, and
        // the untyped result is cast back.
        this.subMarkerInfo = (SubMarkerInfo) _is.read(cache_subMarkerInfo, 21, false);
        // Unchecked cast: the read returns Object, and the element type comes from the prototype's
        // single Integer element.
        this.collisions = (java.util.ArrayList<Integer>) _is.read(cache_collisions, 22, false);
        this.altitude = _is.read(this.altitude, 23, false);
    }

    /**
     * Appends each field with its name through a JceDisplayer built over _os and _level; the order
     * matches the tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.iconName, "iconName");
        _ds.display(this.latitude, "latitude");
        _ds.display(this.longitude, "longitude");
        _ds.display(this.anchorX, "anchorX");
        _ds.display(this.anchorY, "anchorY");
        _ds.display(this.angle, "angle");
        _ds.display(this.alpha, "alpha");
        _ds.display(this.scaleX, "scaleX");
        _ds.display(this.scaleY, "scaleY");
        _ds.display(this.avoidAnnotation, "avoidAnnotation");
        _ds.display(this.interactive, "interactive");
        _ds.display(this.displayLevel, "displayLevel");
        _ds.display(this.priority, "priority");
        _ds.display(this.forceLoad, "forceLoad");
        _ds.display(this.minScaleLevel, "minScaleLevel");
        _ds.display(this.maxScaleLevel, "maxScaleLevel");
        _ds.display(this.visibility, "visibility");
        _ds.display(this.avoidOtherMarker, "avoidOtherMarker");
        _ds.display(this.iconWidth, "iconWidth");
        _ds.display(this.iconHeight, "iconHeight");
        _ds.display(this.subMarkerInfo, "subMarkerInfo");
        _ds.display(this.collisions, "collisions");
        _ds.display(this.altitude, "altitude");
    }

    /**
     * Appends the same 24 values in the same order, without field names.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.iconName, true);
        _ds.displaySimple(this.latitude, true);
        _ds.displaySimple(this.longitude, true);
        _ds.displaySimple(this.anchorX, true);
        _ds.displaySimple(this.anchorY, true);
        _ds.displaySimple(this.angle, true);
        _ds.displaySimple(this.alpha, true);
        _ds.displaySimple(this.scaleX, true);
        _ds.displaySimple(this.scaleY, true);
        _ds.displaySimple(this.avoidAnnotation, true);
        _ds.displaySimple(this.interactive, true);
        _ds.displaySimple(this.displayLevel, true);
        _ds.displaySimple(this.priority, true);
        _ds.displaySimple(this.forceLoad, true);
        _ds.displaySimple(this.minScaleLevel, true);
        _ds.displaySimple(this.maxScaleLevel, true);
        _ds.displaySimple(this.visibility, true);
        _ds.displaySimple(this.avoidOtherMarker, true);
        _ds.displaySimple(this.iconWidth, true);
        _ds.displaySimple(this.iconHeight, true);
        _ds.displaySimple(this.subMarkerInfo, true);
        _ds.displaySimple(this.collisions, true);
        // The flag is false only here, on the last field; every earlier call passes true.
        _ds.displaySimple(this.altitude, false);
    }
    static {
        // Runs once when the class loads, so both prototypes that readFrom needs exist before any
        // instance does.
        cache_subMarkerInfo = new SubMarkerInfo();
        cache_collisions = new java.util.ArrayList<Integer>();
        // One Integer element makes the list non-empty, so it carries a sample of its element
        // type.
        cache_collisions.add(0);
    }
}
