/*
 * Binds a header row with a search field, a store label, a message button and a back icon, and
 * sends each tap to activity.mainRouter. setData shows the store name and starts a coroutine on
 * the activity's lifecycleScope. That coroutine rotates the search hint through
 * MyApplication.listHotEveryone every five seconds. setData and onRecycled both cancel any earlier
 * rotation first. Choosing a store from the opened list updates the label and passes the store to
 * the router.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.HolderHeaderStoreSelectionMessageSearchBarBinding
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake.check
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.isNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class HeaderStoreSelectionMessageSearchBarHolder(
    private val activity: MainActivity,
    binding: HolderHeaderStoreSelectionMessageSearchBarBinding,
) : DynamicBaseHolder<HolderHeaderStoreSelectionMessageSearchBarBinding>(binding), View.OnClickListener {

    companion object {
        private const val SEARCH_HINT_ROTATE_INTERVAL_MS = 5_000L

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
        ): HeaderStoreSelectionMessageSearchBarHolder {
            val binding = HolderHeaderStoreSelectionMessageSearchBarBinding.inflate(inflater, parent, false)
            return HeaderStoreSelectionMessageSearchBarHolder(activity, binding)
        }
    }

    /**
     * Position in listHotEveryone of the next hint to show. It is kept across setData calls, so
     * rotation resumes where it stopped instead of restarting.
     */
    private var index = 0

    private var hintRotateJob: Job? = null

    /**
     * Handed to openStoreList. A null selection is ignored. Otherwise the label is updated before
     * the router switches store.
     */
    private val storeCheckChanged = object : StoreCheckChanged {
        override fun onChanged(model: StoreModel?) {
            val store = model ?: return
            binding.tvTopLeft.text = store.supplierDisplayName.emptyStringIfNull()
            activity.mainRouter.changeStore(store)
        }
    }

    init {
        binding.tvSearch.setOnClickListener(this)
        binding.tvTopLeft.setOnClickListener(this)
        binding.tvTopRight.setOnClickListener(this)
        binding.ivTopBack.setOnClickListener(this)

        // The back icon is hidden when the current store ID is null or contains the fixed ID, and
        // shown for every other store.
        binding.ivTopBack.visibility = if (MyApplication.store.ID.isNull() || MyApplication.store.ID.contains("SU200108000001")) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setData(model: StoreModel?) {
        // Uses the given model's name and falls back to the global store's name when model is
        // null. In either case a null name becomes empty through emptyStringIfNull.
        binding.tvTopLeft.text = MyApplication.store.supplierDisplayName.run body@{
            return@body if (model != null) model.supplierDisplayName else this
        }.emptyStringIfNull()

        // Cancels any earlier job so that only one rotation loop runs per holder, even when it is
        // bound again.
        stopHintRotation()

        if (MyApplication.listHotEveryone.isEmpty()) {
            return
        }

        // Cycles the search hint through the hot keywords until the job is cancelled
        hintRotateJob = activity.lifecycleScope.launch {
            while (isActive) {
                // Example with 3 keywords and index 0: the first three ticks show items 0, 1 and
                // 2. On the fourth tick index 3 is not below the size, so it resets to 0 and the
                // hint stays unchanged for that interval. An index left beyond a shrunken list
                // resets the same way.
                if (index++ < MyApplication.listHotEveryone.size) {
                    binding.tvSearch.hint = MyApplication.listHotEveryone[index - 1].keyword
                } else {
                    index = 0
                }
                delay(SEARCH_HINT_ROTATE_INTERVAL_MS.toDuration(DurationUnit.MILLISECONDS))
            }
        }
    }

    /**
     * The loop is tied to the activity's lifecycle, not the view, so it must be stopped here or it
     * keeps writing into a reused view.
     */
    fun onRecycled() {
        stopHintRotation()
    }

    private fun stopHintRotation() {
        hintRotateJob?.cancel()
        hintRotateJob = null
    }

    override fun onClick(view: View) {
        // Taps for which check() returns true are dropped.
        if (view.check()) {
            return
        }
        when {
            view == binding.tvSearch -> activity.mainRouter.openSearch()

            view == binding.tvTopLeft -> activity.mainRouter.openStoreList(storeCheckChanged)

            view == binding.tvTopRight -> activity.mainRouter.openMessage()

            view == binding.ivTopBack -> activity.mainRouter.changeToWebStore()
        }
    }

}
