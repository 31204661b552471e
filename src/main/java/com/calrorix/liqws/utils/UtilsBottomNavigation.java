/*
 * Turns off the shifting animation of a Material BottomNavigationView by clearing the menu view's
 * private mShiftingMode field. It then marks each item as non-shifting and re-applies its checked
 * state.
 */
package com.calrorix.liqws.utils;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class UtilsBottomNavigation {
    public static void disableShiftMode(BottomNavigationView view) {
        // The menu view is expected to be the navigation view's first child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        // If the field is missing or cannot be accessed, the exception is swallowed and the view
        // keeps its default shifting behaviour.
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // Re-setting the checked state from the menu data refreshes the item so it draws
                // in its non-shifting form.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }

    }
}
