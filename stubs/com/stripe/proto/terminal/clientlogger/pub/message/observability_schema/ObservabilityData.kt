// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

/** An observability log payload. */
class ObservabilityData
