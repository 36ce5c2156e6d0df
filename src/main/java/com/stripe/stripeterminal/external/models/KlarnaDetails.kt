package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * An object representing details of a Klarna payment.
 *
 * @param reader Reader serial number
 * @param location Location id
 */
@Serializable
data class KlarnaDetails(
    val reader: String? = null,
    val location: String? = null,
) : java.io.Serializable
