/*
 * Shows OptionItem entries as buttons in a RecyclerView and reports taps through onItemSelected.
 * submitItems swaps in a new list and dispatches DiffUtil changes, and view holders bind each
 * label. A click is mapped by adapter position back to the current list.
 */
package com.s.kl

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalratec.common.ListDiffCallback
import com.zalratec.databinding.OptionButtonBinding

/**
 * A list of [OptionItem] options.
 */
internal class OptionsAdapter() : RecyclerView.Adapter<OptionsAdapter.ItemViewHolder>() {
    internal var onItemSelected: (OptionItem) -> Unit = {}

    private var items: List<OptionItem> = listOf()

    class ItemViewHolder(val binding: OptionButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OptionItem, itemIndex: Int) {
            binding.button.text = item.label.getText(itemView.context)
            // The content description uses the position, so it changes when items shift; index 2
            // gives item_button2.
            binding.button.contentDescription = "item_button$itemIndex"
        }
    }

    fun submitItems(items: List<OptionItem>) {
        val prev = this.items
        // The diff is computed before the old list is replaced, with move detection on, and the
        // field is updated before dispatching so that rebinds read the new list.
        val diff = DiffUtil.calculateDiff(ListDiffCallback(prev, items), true)

        this.items = items
        diff.dispatchUpdatesTo(this)
    }

    /**
     * An index outside the current list throws IndexOutOfBoundsException.
     */
    fun selectItem(index: Int) = onItemSelected(items[index])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewHolder = ItemViewHolder(
            OptionButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        viewHolder.binding.button.setOnClickListener {
            // bindingAdapterPosition is NO_POSITION while the holder is detached or pending
            // removal, so such clicks are ignored.
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) selectItem(position)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position], position)

    override fun getItemCount(): Int = items.size
}
