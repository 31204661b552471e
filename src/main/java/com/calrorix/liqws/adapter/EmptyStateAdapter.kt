/*
 * Supplies a placeholder row whose item is Unit, drawn as a bare FrameLayout that matches its
 * parent in both dimensions.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import kotlin.Unit

class EmptyStateAdapter : BaseQuickAdapter<Unit, EmptyStateAdapter.VH>() {

    class VH(view: FrameLayout) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
    }

    /**
     * There is nothing to bind, because the row carries no data and has no child views.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: Unit?) = Unit
}
