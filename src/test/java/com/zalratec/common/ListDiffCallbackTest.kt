package com.zalratec.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class ListDiffCallbackTest {
    private fun updates(old: List<String>, new: List<String>): List<String> {
        val seen = mutableListOf<String>()
        DiffUtil.calculateDiff(ListDiffCallback(old, new), true).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { seen.add("insert $position+$count") }
            override fun onRemoved(position: Int, count: Int) { seen.add("remove $position+$count") }
            override fun onMoved(fromPosition: Int, toPosition: Int) { seen.add("move $fromPosition>$toPosition") }
            override fun onChanged(position: Int, count: Int, payload: Any?) { seen.add("change $position+$count") }
        })
        return seen
    }

    @Test
    fun anEditedItemIsRemovedAndInsertedNeverChanged() {
        assertEquals(setOf("remove 1+1", "insert 1+1"), updates(listOf("a", "b", "c"), listOf("a", "B", "c")).toSet())
        assertEquals(emptyList<String>(), updates(listOf("a", "b"), listOf("a", "b")))
        assertEquals(listOf("move 0>1"), updates(listOf("a", "b"), listOf("b", "a")))
    }
}
