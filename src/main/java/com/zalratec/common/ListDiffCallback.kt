/*
 * Compares two lists for DiffUtil by equals alone.
 */
package com.zalratec.common

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        // Identity is full equality, so an item whose fields changed counts as a removal plus an
        // insertion rather than an in-place update.
        return oldItems[oldIndex] == newItems[newIndex]
    }

    /**
     * This is always true here, because rows reach this check only when they are already equal.
     */
    override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        return areItemsTheSame(oldIndex, newIndex)
    }
}
