/*
 * Renders a fixed list of payment method rows and section headers, and reports the
 * PaymentMethodType of a tapped row. The class of the item at each position sets its view type,
 * which picks the holder to inflate. Binding then casts the item back to the matching class. Only
 * content rows get a click listener, and selectItem drops invalid positions and header rows.
 */
package com.s.kn

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalratec.databinding.PaymentMethodItemBinding
import com.zalratec.databinding.PaymentMethodSectionHeaderBinding
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<PaymentMethodListItem>,
    private val onSelected: (PaymentMethodType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun selectItem(index: Int) {
        // NO_POSITION (-1) comes from clicks on holders that are no longer bound; it is dropped
        // along with indices past the end.
        if (index == RecyclerView.NO_POSITION || index >= items.size) return

        // Header rows carry no payment method, so selecting one does nothing.
        val item = items[index] as? PaymentMethodItem ?: return
        onSelected(item.paymentMethodType)
    }

    override fun getItemViewType(position: Int): Int {
        // PaymentMethodItem maps to 0 and SectionHeaderItem to 1.
        return when (items[position]) {
            is PaymentMethodItem -> VIEW_TYPE_CONTENT
            is SectionHeaderItem -> VIEW_TYPE_SECTION_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // inflateViewHolder returns only BaseViewHolder subclasses, so this cast holds for holders
        // this adapter created.
        bindViewHolder(holder as BaseViewHolder, position)
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_CONTENT -> {
                PaymentMethodViewHolder(
                    PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ).apply {
                    itemView.setOnClickListener {
                        // The position is read at click time rather than captured at creation, so
                        // it follows later moves.
                        selectItem(bindingAdapterPosition)
                    }
                }
            }
            VIEW_TYPE_SECTION_HEADER -> {
                PaymentRowBinder(
                    PaymentMethodSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> error("Invalid view type: $viewType")
        }
    }

    private fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        // The casts rely on the view type having been chosen from the item at the same position; a
        // holder of any other class is left unbound.
        when (holder) {
            is PaymentMethodViewHolder -> holder.bindItem(items[position] as PaymentMethodItem)
            is PaymentRowBinder -> holder.bindItem(items[position] as SectionHeaderItem)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * getItemViewType produces only these two values; any other value makes inflateViewHolder
         * throw.
         */
        private const val VIEW_TYPE_CONTENT = 0
        private const val VIEW_TYPE_SECTION_HEADER = 1
    }
}
