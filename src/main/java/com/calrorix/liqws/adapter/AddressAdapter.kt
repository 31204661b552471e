/*
 * Shows AddressModel rows with name, phone and address, and sends taps on a row, its delete button
 * or its edit button to an OnCheckClick listener or to the edit screen. Each holder remembers the
 * item it was last bound to, so it can still find that row's index in items when
 * bindingAdapterPosition is no longer valid. Deleting asks for confirmation in a WarnDialog first,
 * and selfMention both hides the address line and picks the type passed to the edit screen.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemAddressBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class AddressAdapter(
    private val activity: MainActivity,
    private var selfMention: Boolean,
    private val canEdit: Boolean
) :
    BaseQuickAdapter<AddressModel, AddressAdapter.VH>() {
    /**
     * Each holder registers itself once as the click listener for the delete button, the edit
     * button and the whole row. bindItem must run on every bind so that clicks act on the item now
     * shown.
     */
    inner class VH(val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        private var currentItem: AddressModel? = null

        init {
            binding.tvDelete.setOnClickListener(this)
            binding.tvEdit.setOnClickListener(this)
            binding.root.setOnClickListener(this)
        }

        fun bindItem(item: AddressModel) {
            currentItem = item
        }

        override fun onClick(v: View) {
            if (AntiShake.check(v)) return
            if (v == binding.tvDelete) {
                showDeleteDialog()
            } else if (v == binding.tvEdit) {
                jumpToEdit()
            } else if (v == binding.root) {
                resolveCurrentPosition().takeIf { it != -1 }?.let { onCheckClick?.onCheckClick(it) }
            }
        }

        private fun showDeleteDialog() {
            WarnDialog(
                activity,
                message = KUtils.getResString(R.string.message_delete_2),
                okCallback = {
                    resolveCurrentPosition().takeIf { it != -1 }?.let { onCheckClick?.onDeleteClick(it) }
                }
            ).show()
        }

        private fun jumpToEdit() {
            val item = resolveCurrentItem() ?: return
            // selfMention is passed on as it is. addSuccess always reports index 0, whatever row was
            // edited.
            activity.mainRouter.openAddressEdit(
                model = item,
                type = if (selfMention) "Z" else "S",
                selfMention = selfMention,
                addressId = item.ID,
                addSuccess = { onCheckClick?.onBackClick(0) }
            )
        }

        /**
         * Returns bindingAdapterPosition when it lies inside items. Otherwise, for example with -1
         * for an unbound holder, it searches for currentItem and yields -1 when nothing matches,
         * which callers treat as no action.
         */
        private fun resolveCurrentPosition(): Int {
            val currentPosition = bindingAdapterPosition
            if (currentPosition in items.indices) {
                return currentPosition
            }
            // Stale adapter position: look the bound item up by identity or ID
            val item = currentItem ?: return -1
            // An item with a blank ID is never matched by ID, so it is only found by reference
            // identity.
            return items.indexOfFirst { listItem ->
                listItem === item || (item.ID.isNotBlank() && listItem.ID == item.ID)
            }
        }

        private fun resolveCurrentItem(): AddressModel? {
            val currentPosition = bindingAdapterPosition
            return if (currentPosition in items.indices) items[currentPosition] else currentItem
        }
    }

    private var onCheckClick: OnCheckClick? = null

    fun setOnCheckClick(onCheckClick: OnCheckClick?) {
        this.onCheckClick = onCheckClick
    }

    /**
     * This only stores the flag, so rows already on screen keep their address visibility until
     * they are rebound. jumpToEdit reads the new value on the next tap.
     */
    fun setSelfMention(selfMention: Boolean) {
        this.selfMention = selfMention
    }

    interface OnCheckClick {
        fun onDeleteClick(index: Int)
        fun onCheckClick(index: Int)
        fun onBackClick(index: Int)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding =
            ItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AddressModel?) {
        if (item == null) return
        holder.bindItem(item)
        val binding = holder.binding
        binding.tvName.text = KUtils.emptyStringIfNull(item.receiveMan)
        binding.tvPhone.text = KUtils.emptyStringIfNull(item.receiveMobile)
        binding.tvAddress.isGone = selfMention
        // mapAddr and receiveAddr are joined directly, with no separator between them.
        binding.tvAddress.text =
            KUtils.emptyStringIfNull(item.mapAddr) + KUtils.emptyStringIfNull(item.receiveAddr)
        binding.tvDelete.isVisible = canEdit
        binding.tvEdit.isVisible = canEdit
    }
}
