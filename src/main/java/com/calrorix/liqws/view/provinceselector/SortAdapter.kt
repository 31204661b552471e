/*
 * Shows a list of SortModel rows in a ListView, with a letter header above the first row of each
 * sortLetters group and a checkbox on every row. updateListView swaps in the data, and getView
 * calls getSectionForPosition and getPositionForSection to decide whether a row shows the header.
 * Both click paths go through initCheck, which saves the check state on the model and passes the
 * row's name to itemClick.
 */
package com.calrorix.liqws.view.provinceselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer

import com.calrorix.liqws.databinding.ItemSortListViewBinding
import com.calrorix.liqws.utils.AntiShake

class SortAdapter(
    private val mContext: Context,
    private var itemClick: ((value: String) -> Unit)? = null
) : BaseAdapter(), SectionIndexer {
    /**
     * Starts empty, so getCount is 0 until updateListView supplies data.
     */
    private var list = emptyList<SortModel>()

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    fun updateListView(list: List<SortModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return this.list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ItemSortListViewBinding
        if (convertView == null) {
            // The binding is kept in the root view's tag so a recycled row reuses it instead of
            // inflating again.
            binding = ItemSortListViewBinding.inflate(LayoutInflater.from(mContext), parent, false)
            binding.root.tag = binding
        } else {
            binding = convertView.tag as ItemSortListViewBinding
        }
        val mContent = list[position]
        val section = getSectionForPosition(position)
        // The check state comes from the model, not from the recycled view, so scrolled rows show
        // their own selection.
        binding.checkbox.isChecked = mContent.isCheck
        //根据position获取分类的首字母的Char ascii值
        //如果当前位置等于该分类首字母的Char的位置 则认为是第一次出现
        if (position == getPositionForSection(section)) {
            binding.catalog.visibility = View.VISIBLE
            binding.catalog.text = mContent.sortLetters
        } else {
            binding.catalog.visibility = View.GONE
        }
        val checkbox = binding.checkbox
        // Listeners are set again on every bind so each one captures this row's position. A tap on
        // the row flips the checkbox by hand before reporting.
        binding.relativelayout.setOnClickListener {
            if (AntiShake.check(it)) {
                return@setOnClickListener
            }
            val checked = !checkbox.isChecked
            checkbox.isChecked = checked
            initCheck(checked, position)
        }
        binding.checkbox.setOnClickListener {
            if (AntiShake.check(it)) {
                return@setOnClickListener
            }
            // The checkbox has already toggled itself when its click listener runs, so its current
            // value is the new state.
            initCheck(checkbox.isChecked, position)
        }
        binding.title.text = mContent.name
        return binding.root

    }

    private fun initCheck(isChecked: Boolean, position: Int) {
        val content = list[position]
        content.isCheck = isChecked
        itemClick?.invoke(content.name)
    }

    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getSectionForPosition(position: Int): Int {
        return list[position].sortLetters.first().code
    }

    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置
     */
    override fun getPositionForSection(section: Int): Int {
        for (i in 0 until count) {
            val sortStr = list[i].sortLetters
            if (sortStr.uppercase().first().code == section) {
                return i
            }
        }
        // Returns -1 when no row belongs to this section.
        return -1
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private fun getAlpha(str: String): String {
        val sortStr = str.trim().substring(0, 1).uppercase()
        // 正则表达式，判断首字母是否是英文字母
        return if (sortStr.matches(Regex("[A-Z]"))) sortStr else "#"
    }
}
