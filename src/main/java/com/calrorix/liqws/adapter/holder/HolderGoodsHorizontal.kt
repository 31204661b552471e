/*
 * Shows a horizontal product strip. When the background is an image, its container is later
 * resized to match the list height. The constructor gives GoodsAdapter the type and list and sets
 * up horizontal layout and dividers. For type 5, the container gets 10 px of top padding and 10 px
 * of extra height. For a URL background, setBackground starts a one-shot Timer that posts message
 * 100 to a main-looper handler after 500 ms; the handler copies the list height into the
 * container's layout params. A seven-character '#' colour is applied to the list instead.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.databinding.ItemHome5HuadongBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.util.Timer
import java.util.TimerTask

class HolderGoodsHorizontal(
    activity: MainActivity,
    binding: ItemHome5HuadongBinding,
    list: MutableList<ProductModel>?,
    private val type: Int
) : DynamicBaseHolder<ItemHome5HuadongBinding>(binding) {

    /**
     * The cast works only if the parent produced GridLayoutManager.LayoutParams during inflation;
     * otherwise construction throws ClassCastException.
     */
    private val contentLayoutParams: GridLayoutManager.LayoutParams
    val adapter: GoodsAdapter
    private val handler: Handler
    /**
     * The timer from the latest URL background, or null before the first one.
     */
    private var timer: Timer? = null

    init {
        contentLayoutParams = binding.llContent.layoutParams as GridLayoutManager.LayoutParams
        adapter = GoodsAdapter(activity, type).apply { setData(list) }
        // Sizes the content container to the list height once the background image has been applied
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Example: a list 300 px tall gives a 300 px container, or 310 px when type is 5.
                contentLayoutParams.height = binding.recyclerView.height
                if (type == 5) {
                    contentLayoutParams.height = binding.recyclerView.height + 10
                }
                binding.llContent.layoutParams = contentLayoutParams
                // The timer is single-shot, so it is cancelled once its message arrives, which
                // ends its background thread.
                if (timer != null) {
                    timer!!.cancel()
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
        val resDrawable = KUtils.getResDrawable(R.drawable.item_decoration_horizontal)
        if (resDrawable != null) {
            decoration.setDrawable(resDrawable)
        }
        if (type == 5) {
            // This is 10 raw pixels, not dp; setMargin passes the same 10 for type 5.
            binding.llContent.setPadding(0, 10, 0, 0)
        }
        binding.recyclerView.addItemDecoration(decoration)
    }

    fun setBackground(col: String?) {
        // Any string containing "http" is treated as an image URL, and only this branch resizes
        // the container.
        if (col != null && col.contains("http")) {
            UtilsGlide.loadViewBG(col, binding.llContent)
            try {
                // TimerTask runs off the main thread, so it posts to the main-looper handler,
                // which changes layout params. The 500 ms delay gives the background load and the
                // list layout time before the height is read. An earlier Timer and its pending
                // message are cancelled first, so the handler cannot cancel the new Timer early.
                timer?.cancel()
                handler.removeMessages(100)
                timer = Timer()
                val timerTask: TimerTask = object : TimerTask() {
                    override fun run() {
                        handler.sendEmptyMessage(100)
                    }
                }
                // Scheduled once, with no repeat period.
                timer?.schedule(timerTask, 500L)
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        } else if (col != null && col.contains("#") && col.length == 7) {
            try {
                // The colour goes on the list view, while an image background goes on the
                // container.
                binding.recyclerView.setBackgroundColor(Color.parseColor(col))
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * Type 5 passes 10 as the fixed extra value, and all other types pass 0.
     */
    fun setMargin(left: Float, right: Float) =
        setHorizontalPercentPadding(
            binding.llContent,
            left,
            right,
            if (type == 5) 10 else 0,
            0
        )

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            list: MutableList<ProductModel>?,
            type: Int
        ): HolderGoodsHorizontal {
            // The view is inflated without attaching to the parent, so the RecyclerView can attach
            // it itself.
            val binding = ItemHome5HuadongBinding.inflate(inflater, parent, false)
            return HolderGoodsHorizontal(activity, binding, list, type)
        }
    }
}
