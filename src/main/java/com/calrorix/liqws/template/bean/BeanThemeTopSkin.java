/*
 * Theme description holding background and selected-word color strings plus a list of Bitmap
 * images.
 */
package com.calrorix.liqws.template.bean;

import android.graphics.Bitmap;

import java.util.List;

public class BeanThemeTopSkin {
	public String topBackGround;
	public String botBackGround;
	public String selectWordColor;
	public List<Bitmap> bitmapList;
}
