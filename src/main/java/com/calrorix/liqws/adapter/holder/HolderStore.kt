/*
 * Shows the selected store's name, address and image in a home-page card. Tapping the name,
 * address or image opens the store list with storeCheckChanged. A picked store updates the two
 * texts, becomes MyApplication.store, and is reported to onCheckChange if one was set through
 * setOnCheckChange. setData fills the card from a model at construction and may be called again.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.ItemHomeStoreBinding
import com.calrorix.liqws.fragment.StoreListFragment
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class HolderStore(private val activity: MainActivity, binding: ItemHomeStoreBinding, model: StoreModel?) : DynamicBaseHolder<ItemHomeStoreBinding>(binding), View.OnClickListener {
    private var storeCheckChanged: StoreCheckChanged? = null
    /**
     * This stays null until setOnCheckChange is called; a pick made before then updates the card
     * but notifies no one.
     */
    private var onCheckChange: HolderServiceTopNew.OnCheckChange? = null

    init {
        // The arrow drawable goes in the end slot of tvStoreName, after the text.
        val resDrawable = KUtils.getResDrawable(R.drawable.arrow_down_black)
        binding.tvStoreName.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)

        binding.ivStore.setOnClickListener(this)
        binding.tvAddress.setOnClickListener(this)
        binding.tvStoreName.setOnClickListener(this)

        storeCheckChanged = object : StoreCheckChanged {
            override fun onChanged(model: StoreModel?) {
                // Only the texts are refreshed on a pick; ivStore keeps its image until setData or
                // setStoreImg is called.
                if (model != null) {
                    binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
                    binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)
                    MyApplication.store = model

                    // The listener receives an empty string, not the picked model.
                    onCheckChange?.onChange("")
                }
            }
        }

        setData(model)
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return

        if (v == binding.tvStoreName || v == binding.tvAddress || v == binding.ivStore) {
            activity.mainRouter.openStoreList(storeCheckChanged)
        }
    }

    fun setOnCheckChange(occ: HolderServiceTopNew.OnCheckChange?) {
        onCheckChange = occ
    }

    fun setBackgroundImg(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setStoreImg(img: String?) {
        // This skips null values and strings without "http". The URL goes to
        // UtilsGlide.loadViewBG, while setData uses UtilsGlide.load for the same view.
        if (!KUtils.isNull(img) && img!!.contains("http")) {
            UtilsGlide.loadViewBG(img, binding.ivStore)
        }
    }

    fun setBackgroundColor(col: String?) {
        // setBackgroundImg applies col to rlContent; this one applies it to imgBg.
        applyHolderBackground(binding.imgBg, col)
    }

    fun setData(model: StoreModel?) {
        // A null model leaves the card as it is.
        if (model != null) {
            binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
            binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)

            if (!KUtils.isNull(model.supplierImageURL) && model.supplierImageURL!!.contains("http")) {
                UtilsGlide.load(model.supplierImageURL, binding.ivStore)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity, model: StoreModel?): HolderStore {
            val binding = ItemHomeStoreBinding.inflate(inflater, parent, false)
            return HolderStore(activity, binding, model)
        }
    }
}
