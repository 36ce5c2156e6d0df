package com.sdk.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.s.kj.SelectionListBinding
import com.s.kl.OptionItem
import com.s.kl.OptionsAdapter

/** The options of the selection screen: the option selection list, one button per option. */
class SelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = SelectionListBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = OptionsAdapter()

    init {
        binding.selectionList.layoutManager = LinearLayoutManager(context)
        binding.selectionList.adapter = adapter
    }

    /** Shows the options; a tap on one hands it to onSelected. */
    fun showOptions(options: List<OptionItem>, onSelected: (OptionItem) -> Unit) {
        adapter.onItemSelected = onSelected
        adapter.submitItems(options)
    }
}
