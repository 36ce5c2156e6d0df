package com.zalratec.databinding

/** One payment method row of the payment-method list. */
typealias PaymentMethodItemBinding = com.pridelio.views.PaymentMethodItemBinding

/** A section header row of the payment-method list. */
typealias PaymentMethodSectionHeaderBinding = com.pridelio.views.SectionHeaderBinding
