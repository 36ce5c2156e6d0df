/*
 * A list entry that carries a section header label for the payment method list.
 */
package com.s.kn

internal data class SectionHeaderItem(
    val header: Labels.HeaderLabel
) : PaymentMethodListItem {
    override fun toString() = "PaymentMethodSectionHeaderItem(text=$header)"
}
