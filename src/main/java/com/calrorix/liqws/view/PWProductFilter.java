/*
 * Shows a full-screen product filter popup below an anchor view, where the user types a price
 * range and picks brands and classes in two grid lists, then reports the choice through OnSuccess.
 * showPopAwindow must run before onClick, okClick, setData, setClearMoney or resetClick, because
 * it creates the adapters, inflates the layout and looks up the fields those methods use. okClick
 * rebuilds classID, brandID and listFilter from the adapters' selection state and the price
 * fields, and onRefresh hands the price text and IDs to the listener and closes the window. The
 * popup, its views and the adapters are created once and reused on later shows.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.PWProductFilterAdatper;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.FilterModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is added to this LinearLayout itself; everything the user sees is inflated into the
 * PopupWindow.
 */
public class PWProductFilter extends LinearLayout implements View.OnClickListener, LQConstants {

    /**
     * Each ID string holds the selected IDs joined by '|', or is empty when nothing is chosen; the
     * price strings are the raw field text and may be empty.
     */
    public interface OnSuccess {
        void onClick(String... args);//0:最低价；1：最高，2：classID；3：BrandID
    }

    private final MainActivity mActivity;
    private PopupWindow window;
    private final Drawable arrowDown;
    private final Drawable arrowUp;
    private final View parent;
    private View view_left;
    private TextView tv_reset, tv_ok;
    private EditText et_price_min, et_price_max;
    private RecyclerView recycler_view_class, recycler_view_brand;
    private TextView tv_class, tv_brand;
    private OnSuccess oSuccess;
    private PWProductFilterAdatper adapterBrand, adapterClass;
    private final GridLayoutManager layoutManagerBrand, layoutManagerClass;
    /**
     * Chips for the applied filter: filteType 0 is a brand, 1 a class, 2 the price range;
     * getFilter returns this same list object, so callers see later rebuilds.
     */
    private final List<FilterModel> listFilter = new ArrayList<>();
    /**
     * IDs joined by '|', such as "12|37"; the adapters' click callbacks also overwrite these
     * before a confirm.
     */
    private String classID = "", brandID = "";

    public PWProductFilter(MainActivity activity, View view) {
        super(activity);
        mActivity = activity;
        parent = view;
        layoutManagerBrand = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        layoutManagerClass = new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false);
        // Section header indicators: the down arrow marks a collapsed list, the up arrow an open
        // one.
        arrowDown = ContextCompat.getDrawable(mActivity, R.drawable.ag7);
        arrowUp = ContextCompat.getDrawable(mActivity, R.drawable.ag6);
    }

    @Override
    public void onClick(View view) {
        // A click that AntiShake.check flags is dropped before any branch runs.
        if (AntiShake.check(view)) return;
        // Closes without applying or reporting anything.
        if (view == view_left) {
            window.dismiss();
        } else if (view == tv_reset) {
            // Clears IDs, chips, price fields and both adapters' selections, then reports the
            // empty filter, so the listener receives four empty strings before the window closes.
            classID = "";
            brandID = "";
            listFilter.clear();
            et_price_min.setText("");
            et_price_max.setText("");
            adapterBrand.resetData();
            adapterClass.resetData();
            onRefresh();
        } else if (view == tv_ok) {
            okClick();
        } else if (view == tv_class) {
            // The arrow is chosen from the visibility just set, so an opened list shows the up
            // arrow.
            recycler_view_class.setVisibility(recycler_view_class.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            tv_class.setCompoundDrawablesWithIntrinsicBounds(null, null, recycler_view_class.getVisibility() == View.VISIBLE ? arrowUp : arrowDown, null);
        } else if (view == tv_brand) {
            recycler_view_brand.setVisibility(recycler_view_brand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, recycler_view_brand.getVisibility() == View.VISIBLE ? arrowUp : arrowDown, null);
        }
    }

    public void okClick() {
        List<FilterModel> listBrand = adapterBrand.getData();
        List<FilterModel> listClass = adapterClass.getData();
        // Starting from empty keeps IDs and chips limited to the current selection rather than
        // earlier confirms.
        this.brandID = "";
        this.classID = "";
        listFilter.clear();
        String price_max = et_price_max.getText().toString();
        String price_min = et_price_min.getText().toString();
        FilterModel model = new FilterModel();
        model.setFilteType(2);
        model.setID("");
        // For min "10" and max "50" the chip reads "10-50"; only max gives "50以下", only min gives
        // "10以上", and two empty fields add no price chip.
        if (price_max.length() > 0 && price_min.length() > 0) {
            model.setValueName(price_min + "-" + price_max);
            listFilter.add(model);
        } else if (price_max.length() > 0) {
            model.setValueName(price_max + "以下");
            listFilter.add(model);
        } else if (price_min.length() > 0) {
            model.setValueName(price_min + "以上");
            listFilter.add(model);
        }
        // The selected brand object itself becomes the chip, so setting filteType 0 changes the
        // adapter's item in place.
        for (FilterModel f : listBrand) {
            if (f.isSelect()) {
                this.brandID += "|" + f.getID();
                f.setFilteType(0);
                listFilter.add(f);
            }
        }
        // Classes are nested, so only child entries are checked; each selected child becomes a new
        // type-1 chip carrying its name and ID.
        for (FilterModel f : listClass) {
            for (FilterChildModel f1 : f.getDetailList()) {
                if (f1.isSelect()) {
                    this.classID += "|" + f1.getID();
                    FilterModel f2 = new FilterModel();
                    f2.setClassName(f1.getClassName());
                    f2.setID(f1.getID());
                    f2.setFilteType(1);
                    listFilter.add(f2);
                }
            }
        }
        // Every ID was appended with a leading '|', so "|12|37" becomes "12|37"; with no selection
        // the string stays empty.
        if (this.brandID.startsWith("|")) this.brandID = this.brandID.substring(1);
        if (this.classID.startsWith("|")) this.classID = this.classID.substring(1);
        onRefresh();
    }

    public List<FilterModel> getFilter() {
        return listFilter;
    }

    /**
     * The listener gets the price text as typed, not the chip text, and the window closes even
     * when no listener is set.
     */
    private void onRefresh() {
        if (oSuccess != null)
            oSuccess.onClick(et_price_min.getText().toString(), et_price_max.getText().toString(), this.classID, this.brandID);
        window.dismiss();
    }

    /**
     * Index 0 goes to the brand adapter and index 1 to the class adapter; fewer than two lists
     * throws, and the adapters must exist from an earlier showPopAwindow.
     */
    public void setData(List<FilterModel>... args) {
        adapterBrand.setData(args[0]);
        adapterClass.setData(args[1]);
    }

    /**
     * Only the price fields are cleared; IDs and chips keep their values until the next confirm or
     * reset.
     */
    public void setClearMoney() {
        et_price_min.setText("");
        et_price_max.setText("");
    }

    /**
     * Runs the reset branch through the button, so it also reports the empty filter and dismisses,
     * and AntiShake.check applies to it too.
     */
    public void resetClick() {
        tv_reset.performClick();
    }

    public void showPopAwindow(List<FilterModel>... args) {
        if (adapterBrand == null) {
            adapterBrand = new PWProductFilterAdatper(mActivity, args[1], 1);
            // These callbacks write IDs straight into the fields, though okClick recomputes both
            // from the adapters anyway.
            adapterBrand.setOnClickInterface(brandID -> this.brandID = brandID);
            adapterClass = new PWProductFilterAdatper(mActivity, args[0], 0);
            adapterClass.setOnClickInterface(classID -> this.classID = classID);
        }
        adapterBrand.setData(args[0]);
        adapterClass.setData(args[1]);
        // Inflation and listener wiring happen once; later shows reuse the same window and views.
        if (window == null) {
            @SuppressLint("InflateParams") View view = View.inflate(mActivity, R.layout.pw_product_filter, null);
            // The root view matches none of the onClick branches, so a tap there passes
            // AntiShake.check and then does nothing.
            view.setOnClickListener(this);
            et_price_max = view.findViewById(R.id.et_price_max);
            et_price_min = view.findViewById(R.id.et_price_min);
            tv_ok = view.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(this);
            tv_reset = view.findViewById(R.id.tv_reset);
            tv_reset.setOnClickListener(this);
            tv_brand = view.findViewById(R.id.tv_brand);
            tv_class = view.findViewById(R.id.tv_class);
            tv_brand.setOnClickListener(this);
            tv_class.setOnClickListener(this);
            recycler_view_brand = view.findViewById(R.id.recycler_view_brand);
            recycler_view_brand.setLayoutManager(layoutManagerBrand);
            recycler_view_class = view.findViewById(R.id.recycler_view_class);
            recycler_view_class.setLayoutManager(layoutManagerClass);
            view_left = view.findViewById(R.id.view_left);
            view_left.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        recycler_view_brand.setAdapter(adapterBrand);
        recycler_view_class.setAdapter(adapterClass);
        window.setClippingEnabled(false);
        // Focusable lets the price fields take typing, outside touches close the window, and the
        // soft keyboard resizes it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown under the anchor passed to the constructor.
        window.showAsDropDown(parent);
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    /**
     * Does nothing if the popup was never shown.
     */
    public void setDismiss() {
        if (window != null) window.dismiss();
    }
}
