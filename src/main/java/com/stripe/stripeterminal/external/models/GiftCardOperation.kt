package com.stripe.stripeterminal.external.models

import com.stripe.currency.Amount
import java.io.Serializable

/**
 * Represents the details of an operation that was performed on the gift card.
 *
 * @param id The unique identifier of the operation.
 * @param giftCardId The unique identifier of the gift card.
 * @param livemode The value is `true` if the object exists in live mode and the value is `false` if the object exists in test mode.
 * @param created Time at which the operation was created.
 * @param completed Time at which the operation completed.
 * @param onBehalfOf The Connected account the operation is performed on behalf of.
 * @param status The status of the operation.
 * @param balance Remaining balance on the gift card.
 * @param type The type of operation.
 * @param failureCode The failure code of the operation outcome, if any.
 */
data class GiftCardOperation(
    val id: String,
    val giftCardId: String,
    val livemode: Boolean,
    val created: Long,
    val completed: Long?,
    val onBehalfOf: String?,
    val status: GiftCardStatus,
    val balance: Amount?,
    val type: GiftCardOperationType,
    val failureCode: String?,
) : Serializable
