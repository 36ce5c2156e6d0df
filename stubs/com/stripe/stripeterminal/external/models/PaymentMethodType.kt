/*
 * Stands in for the card-terminal SDK's payment method types, which no registry serves: the
 * methods a customer picks on the payment-method screen (com.s.kn.PaymentMethodAdapter).
 */
package com.stripe.stripeterminal.external.models

enum class PaymentMethodType {
    CARD_PRESENT,
    INTERAC_PRESENT,
    WECHAT_PAY,
    AFFIRM,
}
