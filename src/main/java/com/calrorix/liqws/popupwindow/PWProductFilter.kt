/*
 * Shows a full-screen product filter with a price range, a three-column brand grid and a
 * one-column class list, and reports the chosen criteria to an OnSuccess listener. showPopAwindow
 * must run first because it creates both adapters, and setData only refreshes them afterwards.
 * Confirming runs okClick, which rebuilds the pipe-joined brand and class ID strings and the
 * filter chip list from the adapters' selections. onRefresh then passes price min, price max,
 * class IDs and brand IDs to the listener and dismisses. Reset clears that shared state and
 * reports through the same onRefresh path.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.PWProductFilterAdapter
import com.calrorix.liqws.databinding.PopupProductFilterBinding
import com.calrorix.liqws.model.FilterModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 筛选
 */
class PWProductFilter(private val c: Context) : PopupWindow(c) {
    /**
     * Both adapters stay null until the first showPopAwindow, so the ?. calls before that do
     * nothing.
     */
    private var adapterBrand: PWProductFilterAdapter? = null
    private var adapterClass: PWProductFilterAdapter? = null
    private var oSuccess: OnSuccess? = null

    private val binding: PopupProductFilterBinding =
        PopupProductFilterBinding.inflate(LayoutInflater.from(c))
    /**
     * Brands are laid out three per row and classes one per row.
     */
    private val layoutManagerBrand = GridLayoutManager(c, 3, GridLayoutManager.VERTICAL, false)
    private val layoutManagerClass = GridLayoutManager(c, 1, GridLayoutManager.VERTICAL, false)
    private val arrowDown: Drawable? = KUtils.getResDrawable(R.drawable.ic_filter_arrow_down)
    private val arrowUp: Drawable? = KUtils.getResDrawable(R.drawable.ic_filter_arrow_up)


    /**
     * These hold pipe-joined IDs from the last okClick, for example "4|9". They are empty when
     * nothing is selected or after Reset.
     */
    private var classID = ""
    private var brandID = ""

    /**
     * Holds the price, brand and class chips in that order, as built by okClick.
     */
    private val mutableFilter = mutableListOf<FilterModel>()

    /**
     * Read-only view of the chips chosen by the last okClick. Reset clears it.
     */
    val filter: List<FilterModel>
        get() = mutableFilter

    init {
        contentView = binding.root

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
        // The window is focusable so the price fields can take keyboard input, and a touch outside
        // it closes it.
        isFocusable = true
        isOutsideTouchable = true

        val dw = KUtils.getResDrawable(R.drawable.prompt_popupwindow_bg)
        setBackgroundDrawable(dw)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Tapping the backdrop or the left strip closes the window without reporting a selection.
        binding.root.setOnClickListener { dismiss() }
        binding.viewLeft.setOnClickListener { dismiss() }

        binding.tvReset.setOnClickListener {
            // When AntiShake.check returns true the tap is ignored. The same guard is used on
            // every button below.
            if (AntiShake.check(it)) return@setOnClickListener
            classID = ""
            brandID = ""
            mutableFilter.clear()
            binding.etPriceMin.setText("")
            binding.etPriceMax.setText("")
            adapterBrand?.resetData()
            adapterClass?.resetData()
            onRefresh()
        }
        binding.tvOk.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            okClick()
        }
        binding.tvBrand.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // Each header toggles its list, showing the up arrow while the list is expanded and
            // the down arrow while it is collapsed.
            binding.recyclerViewBrand.isVisible = !binding.recyclerViewBrand.isVisible
            binding.tvBrand.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if (binding.recyclerViewBrand.isVisible) arrowUp else arrowDown, null
            )
        }
        binding.tvClass.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            binding.recyclerViewClass.isVisible = !binding.recyclerViewClass.isVisible
            binding.tvClass.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if (binding.recyclerViewClass.isVisible) arrowUp else arrowDown, null
            )
        }

        binding.recyclerViewBrand.layoutManager = layoutManagerBrand
        binding.recyclerViewClass.layoutManager = layoutManagerClass
    }

    /**
     * Everything is rebuilt from scratch on each call, so confirming repeatedly never duplicates
     * chips. A missing adapter contributes an empty list.
     */
    fun okClick() {
        val listBrand = adapterBrand?.items ?: emptyList()
        val listClass = adapterClass?.items ?: emptyList()

        brandID = ""
        classID = ""
        mutableFilter.clear()

        val priceMAX = KUtils.emptyStringIfNull(binding.etPriceMax.text)
        val priceMIN = KUtils.emptyStringIfNull(binding.etPriceMin.text)

        //价格筛选
        val filterMPrice = FilterModel()
        // filteType tags each chip: 2 for price, 0 for brand and 1 for class.
        filterMPrice.filteType = 2
        filterMPrice.ID = ""
        // With min 10 and max 50 the chip reads "10-50". A single bound uses a formatted resource
        // string, and no bounds adds no price chip.
        if (priceMAX.isNotEmpty() && priceMIN.isNotEmpty()) {
            filterMPrice.valueName = "$priceMIN-$priceMAX"
            mutableFilter.add(filterMPrice)
        } else if (priceMAX.isNotEmpty()) {
            filterMPrice.valueName =
                KUtils.getResString(R.string.format_short_text_5, priceMAX)
            mutableFilter.add(filterMPrice)
        } else if (priceMIN.isNotEmpty()) {
            filterMPrice.valueName = KUtils.getResString(R.string.format_short_text_2, priceMIN)
            mutableFilter.add(filterMPrice)
        }

        val strBuilderBrand = StringBuilder()
        // Selected brand items are re-tagged and added as they are, so the chip list shares
        // objects with the adapter. An isSelect of null counts as unselected.
        listBrand.filter { it.isSelect == true }.forEach {
            if (strBuilderBrand.isNotEmpty()) {
                strBuilderBrand.append("|")
            }
            strBuilderBrand.append(it.ID)
            it.filteType = 0
            mutableFilter.add(it)
        }
        brandID = KUtils.emptyStringIfNull(strBuilderBrand)

        val strBuilderClass = StringBuilder()
        // Classes contribute only their selected detail entries. Each is copied into a new chip
        // that carries just className, ID and the type.
        listClass.forEach {
            it.detailList.filter { d -> d.isSelect == true }.forEach { d ->
                if (strBuilderClass.isNotEmpty()) {
                    strBuilderClass.append("|")
                }
                strBuilderClass.append(d.ID)

                val f = FilterModel()
                f.className = d.className
                f.ID = d.ID
                f.filteType = 1
                mutableFilter.add(f)
            }
        }
        classID = KUtils.emptyStringIfNull(strBuilderClass)

        onRefresh()
    }

    /**
     * Prices are read straight from the text fields, not from the price chip, so the listener gets
     * raw min and max even when one of them is empty.
     */
    private fun onRefresh() {
        oSuccess?.onClick(
            KUtils.emptyStringIfNull(binding.etPriceMin.text),
            KUtils.emptyStringIfNull(binding.etPriceMax.text),
            classID,
            brandID
        )
        dismiss()
    }

    interface OnSuccess {
        /**
         * Arguments arrive in the order price min, price max, class IDs, brand IDs.
         */
        fun onClick(vararg str: String)
    }

    /**
     * Needs at least two lists, or it throws. The first goes to the brand grid and the second to
     * the class list.
     */
    fun setData(vararg listD: List<FilterModel>) {

        adapterBrand?.submitList(listD.first())
        adapterClass?.submitList(listD[1])
    }

    /**
     * Clears only the price inputs. The IDs and chips keep their last confirmed values until the
     * next okClick or Reset.
     */
    fun setClearMoney() {
        binding.etPriceMin.setText("")
        binding.etPriceMax.setText("")
    }

    /**
     * 显示popupWindow
     */
    fun showPopAwindow(anchor: View, vararg listD: List<FilterModel>) {

        // The adapters are built once, and later calls only submit new lists and reattach them.
        if (adapterBrand == null) {
            adapterBrand = PWProductFilterAdapter(c, listD[1], 1)
            adapterClass = PWProductFilterAdapter(c, listD.first(), 0)
        }
        // The first list fills the brand grid and the second fills the class list, as in setData.
        adapterBrand?.submitList(listD.first())
        adapterClass?.submitList(listD[1])
        binding.recyclerViewBrand.adapter = adapterBrand
        binding.recyclerViewClass.adapter = adapterClass

        update()
        showAsDropDown(anchor)
    }

    fun setSuccessClick(os: OnSuccess?) {
        oSuccess = os
    }

}
