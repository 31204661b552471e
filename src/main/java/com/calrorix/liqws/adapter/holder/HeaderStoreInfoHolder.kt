/*
 * Shows the current store's name, address and image. Tapping any of the three asks the router to
 * open the store list and passes storeCheckChanged as the result callback. When a non-null store
 * is picked, the callback rewrites the name and address, tells the router to change store, and
 * then notifies onCheckChange. The callback does not reload ivStore, so the image stays as last
 * set by setData or setStoreImg.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.HolderHeaderStoreInfoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class HeaderStoreInfoHolder(
    internal val activity: MainActivity,
    binding: HolderHeaderStoreInfoBinding
) : DynamicBaseHolder<HolderHeaderStoreInfoBinding>(binding), View.OnClickListener {

    /**
     * A null selection is ignored, so the text, router and listener are all left untouched.
     */
    private val storeCheckChanged: StoreCheckChanged = object : StoreCheckChanged {
        override fun onChanged(model: StoreModel?) {
            if (model != null) {
                binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
                binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)
                activity.mainRouter.changeStore(model)
                onCheckChange?.onChange()
            }
        }
    }

    /**
     * Null means nobody is told; when set, it is called only after mainRouter.changeStore.
     */
    var onCheckChange: NewServiceCurrentStoreInfoHolder.OnCheckChange? = null

    init {
        val arrowDrawable = KUtils.getResDrawable(R.drawable.arrow_down_black)
        if (arrowDrawable != null) {
            // Places the arrow at the end of the store name, next to the other two tap targets.
            binding.tvStoreName.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        }
        binding.ivStore.setOnClickListener(this)
        binding.tvAddress.setOnClickListener(this)
        binding.tvStoreName.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return
        if (v == binding.tvStoreName || v == binding.tvAddress || v == binding.ivStore) {
            activity.mainRouter.openStoreList(storeCheckChanged)
        }
    }

    fun setStoreImg(img: String?) {
        // setData also loads into ivStore but uses loadViewHeight, so whichever of the two runs
        // last decides the image.
        UtilsGlide.loadViewBG(img, binding.ivStore)
    }

    fun setBackgroundColor(col: String?) {
        // Delegates to applyHolderBackground with imgBg as the target view.
        applyHolderBackground(binding.imgBg, col)
    }

    fun setData(model: StoreModel?) {
        // A null model leaves the previous name, address and image in place.
        model?.let {
            binding.tvStoreName.text = KUtils.emptyStringIfNull(it.supplierDisplayName)
            binding.tvAddress.text = KUtils.emptyStringIfNull(it.supplierAddr)
            UtilsGlide.loadViewHeight(it.supplierImageURL, binding.ivStore)
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): HeaderStoreInfoHolder {
            val binding = HolderHeaderStoreInfoBinding.inflate(inflater, parent, false)
            return HeaderStoreInfoHolder(activity, binding)
        }
    }
}
