/*
 * Holds mutable static defaults for UI size, density and a shared-storage name.
 */
package com.calrorix.liqws.view.calendar;

public class AppConfig {
    public static int UI_DENSITY = 4;
    public static int UI_WIDTH = 720;
    public static int UI_HEIGHT = 1280;
    public static String SHARED_PATH = "app_share";
}
