/*
 * Renders the shopping page's top bar: the current store name, a search box whose hint rotates
 * through MyApplication.listHotEveryone, a message button and a back button. A java.util.Timer
 * posts a message every 5 seconds, and a main-looper Handler advances index and sets the hint, so
 * the view is only touched on the main thread. The rotation is restarted by setData and on attach,
 * and stopped on detach. A store picked in the store list comes back through storeCheckChanged,
 * which updates the label and MyApplication.store.
 */
package com.calrorix.liqws.adapter.holder

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.HolderShoppingTopBinding
import com.calrorix.liqws.fragment.MessageFragment
import com.calrorix.liqws.fragment.StoreListFragment
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

import java.util.Timer
import java.util.TimerTask

class HolderShoppingTop(private val activity: MainActivity, binding: HolderShoppingTopBinding, model: StoreModel?) :
    DynamicBaseHolder<HolderShoppingTopBinding>(binding), View.OnClickListener {

    private var storeCheckChanged: StoreCheckChanged? = null
    /**
     * One MessageFragment instance is created per holder and handed to changeFragment on every tap
     * of tvTopRight.
     */
    private val messageFragment = MessageFragment()
    /**
     * Position in listHotEveryone of the next keyword to show; it is only read and changed on the
     * main thread inside handleMessage.
     */
    private var index = 0
    private val handler: Handler
    /**
     * Both task and timer are replaced in restartRotation, because a cancelled Timer or TimerTask
     * cannot be scheduled again.
     */
    private var task = buildTask()
    private var timer = Timer()

    /**
     * Runs on the Timer's background thread, so the hint is changed through the main-looper
     * handler. The handler reads and advances the index on the main thread.
     */
    private fun buildTask() = object : TimerTask() {
        override fun run() {
            handler.sendEmptyMessage(0)
        }
    }

    init {
        // Cycles the hot search keywords through the search hint
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                try {
                    // The tick that finds index at the end only resets it and sets no hint. With 3
                    // keywords, ticks at 0, 5 and 10 s show keywords 0, 1 and 2, the tick at 15 s
                    // resets, and keyword 0 shows again at 20 s. The bounds check also covers a
                    // list that shrank since the last tick.
                    if (index < MyApplication.listHotEveryone.size) {
                        binding.tvSearch.hint = KUtils.emptyStringIfNull(MyApplication.listHotEveryone[index].keyword)
                        index++
                    } else {
                        index = 0
                    }
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        }

        binding.tvSearch.setOnClickListener(this)
        binding.rlSearch.setOnClickListener(this)
        binding.tvTopLeft.setOnClickListener(this)
        binding.tvTopRight.setOnClickListener(this)
        binding.ivTopBack.setOnClickListener(this)

        storeCheckChanged = object : StoreCheckChanged {
            override fun onChanged(model: StoreModel?) {
                // A null selection leaves both the label and MyApplication.store unchanged.
                if (model == null) {
                    return
                }

                binding.tvTopLeft.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
                MyApplication.store = model
            }
        }

        // Visibility is decided once, from the store current at construction. The back button is
        // hidden when KUtils.isNull reports the ID, or when the ID contains the same literal ID
        // that changeHome assigns.
        binding.ivTopBack.visibility = if (KUtils.isNull(MyApplication.store.ID) || MyApplication.store.ID.contains("SU200108000001")) View.GONE else View.VISIBLE
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Attach and detach can repeat, so the rotation is rebuilt on each attach and
                // cancelled on each detach.
                restartRotation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                task.cancel()
                timer.cancel()
            }
        })
        setData(model)
    }

    fun setData(model: StoreModel?) {
        val name = if (model != null) model.supplierDisplayName else MyApplication.store.supplierDisplayName
        binding.tvTopLeft.text = KUtils.emptyStringIfNull(name)
        // setData runs from init and may run again later. Each call cancels the old timer first,
        // so two timers never run side by side.
        restartRotation()
    }

    private fun restartRotation() {
        task.cancel()
        timer.cancel()
        // With no keywords, the old timer stays cancelled and no new one is made, so the hint
        // keeps its last value.
        if (MyApplication.listHotEveryone.isNotEmpty()) {
            task = buildTask()
            timer = Timer()
            // The first tick fires at once, then one every 5000 ms.
            timer.schedule(task, 0, 5000)
        }
    }

    override fun onClick(view: View) {
        if (AntiShake.check(view)) return

        if (view == binding.tvSearch || view == binding.rlSearch) {
            activity.mainRouter.openSearch("")
        } else if (view == binding.tvTopLeft) {
            activity.mainRouter.openStoreList(storeCheckChanged)
        } else if (view == binding.tvTopRight) {
            activity.changeFragment(messageFragment)
        } else if (view == binding.ivTopBack) {
            changeHome()
        }
    }

    fun changeHome() {
        // storeWS gets the literal ID before it becomes the current store, and the "store_change"
        // broadcast is sent only after both assignments, so MyApplication.store is already storeWS
        // when it goes out.
        MyApplication.storeWS.ID = "SU200108000001"
        MyApplication.store = MyApplication.storeWS
        KUtils.sendBroadcast(Intent("store_change").putExtra("store_change", "store_change"))
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity, model: StoreModel?): HolderShoppingTop {
            val binding = HolderShoppingTopBinding.inflate(inflater, parent, false)
            return HolderShoppingTop(activity, binding, model)
        }
    }
}
