// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.batchdispatcher

/** Collects the log payloads of one type. */
interface Collector<T>
