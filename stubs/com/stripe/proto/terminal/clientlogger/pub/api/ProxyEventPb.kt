// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.proto.terminal.clientlogger.pub.api

/** A proxied log event payload. */
class ProxyEventPb
