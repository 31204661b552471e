/*
 * Rearranges the tab views inside a Material TabLayout by reaching its private mTabStrip field
 * through reflection. Each child tab gets zero padding, zero width, full height and weight 1 with
 * equal side margins, so the tabs share the strip evenly. disableShiftMode waits for the first
 * layout pass before doing this, while reflex does it at once.
 */
package com.calrorix.liqws.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutReflex {
    public static void disableShiftMode(final Context context, final TabLayout tab) {
        tab.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the adjustment run only once, after
                        // the first layout pass.
                        tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Class<?> tabClass = tab.getClass();
                        Field tabStrip = null;
                        try {
                            // getDeclaredField looks only at the runtime class, so tab must be a
                            // TabLayout itself and not a subclass.
                            tabStrip = tabClass.getDeclaredField("mTabStrip");
                        }catch (NoSuchFieldException e){
                            e.printStackTrace();
                        }
                        tabStrip.setAccessible(true);
                        LinearLayout ll_tab = null;
                        try {
                            ll_tab = (LinearLayout) tabStrip.get(tab);
                        }catch (IllegalAccessException e){
                            e.printStackTrace();
                        }
                        int count = ll_tab.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View child = ll_tab.getChildAt(i);
                            child.setPadding(0, 0, 0, 0);
                            // For example, at density 2 this is 20px, and it is applied to both
                            // the left and the right margin.
                            int left =UtilsDensity.dip2px(10);
                            int right = (tab.getWidth() / count - (UtilsDensity.dip2px(2) + 0) * 0) / 2;
                            int padding=UtilsDensity.dip2px(2);
                            // Width 0 with weight 1 and height -1 (MATCH_PARENT) lets the tabs
                            // divide the strip width equally after their margins.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
                            params.leftMargin = left;
                            params.rightMargin = left;
                            child.setLayoutParams(params);
                            child.invalidate();
                        }
                    }
                });
    }


    /**
     * Same adjustment as disableShiftMode but applied immediately, so the tabs must already be
     * added to the strip when this is called.
     */
    public static void reflex(Context context, final TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts 10dp with the system display metrics, for example 30px on a density-3 screen.
        int left= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10, Resources.getSystem().getDisplayMetrics());
        int right= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10, Resources.getSystem().getDisplayMetrics());
        for(int i =0;i<ll_tab.getChildCount();i++){
            View child = ll_tab.getChildAt(i);
            child.setPadding(0,0,0,0);
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, -1, 1);
            params.leftMargin=left;
            params.rightMargin=right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
