// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.stripeterminal.external.models

/** The status of a gift card operation; GiftCardOperation holds one. */
enum class GiftCardStatus : java.io.Serializable
