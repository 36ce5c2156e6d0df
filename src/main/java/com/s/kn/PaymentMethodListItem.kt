package com.s.kn

/** A row of the payment-method list: a [PaymentMethodItem] or a [SectionHeaderItem]. */
internal sealed interface PaymentMethodListItem
