package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * An object representing details of a Demo payment.
 *
 * @param reader Reader serial number
 * @param location Location id
 */
@Serializable
data class DemoPayDetails(
    internal val reader: String? = null,
    internal val location: String? = null,
) : java.io.Serializable
