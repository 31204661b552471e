package com.calrorix.liqws.view;

import android.view.View;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.dialog.GoodsDetailOptionsDialog;
import com.calrorix.liqws.model.ProductModel;

import java.util.ArrayList;

/**
 * The add-to-cart popup in the form the older favourites list uses (made with the add button it
 * belongs to; shown with the product, the quantity and the type): the current goods options dialog,
 * for a product without specifications.
 */
public class PWAddGoodsToCar {
    private final GoodsDetailOptionsDialog dialog;

    public PWAddGoodsToCar(MainActivity activity, View parent) {
        dialog = new GoodsDetailOptionsDialog(activity, null, null);
    }

    public void showPopAwindow(ProductModel model, int nums, int type) {
        dialog.showDialog(model, nums, type, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), model.getID());
    }
}
