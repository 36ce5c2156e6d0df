package com.zalratec.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.s.kj.SelectionListItemBinding
import com.sdk.widget.ItemButton

/** One row of an option list: the selection list's item layout, its item button as [button]. */
class OptionButtonBinding(private val item: SelectionListItemBinding) : ViewBinding {
    val button: ItemButton = item.itemButton

    override fun getRoot(): View = item.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OptionButtonBinding =
            OptionButtonBinding(SelectionListItemBinding.inflate(inflater, parent, attachToParent))
    }
}
