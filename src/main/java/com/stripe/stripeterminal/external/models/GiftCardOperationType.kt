package com.stripe.stripeterminal.external.models

import java.io.Serializable

/**
 * The type of operation performed on the gift card.
 *
 * See [GiftCardOperation]
 */
enum class GiftCardOperationType : Serializable {
    /**
     * Activates the gift card.
     */
    ACTIVATION,
    /**
     * Deactivates the gift card.
     */
    DEACTIVATION,
    /**
     * Reloads the gift card balance.
     */
    RELOAD,
    /**
     * Cashes out the gift card.
     */
    CASHOUT,
    /**
     * Checks the status and balance of the gift card.
     */
    BALANCE_CHECK,
}
