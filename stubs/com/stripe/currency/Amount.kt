// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.currency

/** An amount of money; GiftCardOperation holds one. */
class Amount : java.io.Serializable
