// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.proto.api.rest

/** How a reader is connected. */
enum class ConnectionType
