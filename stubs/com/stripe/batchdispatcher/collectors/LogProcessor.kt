// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.batchdispatcher.collectors

/** Turns log payloads of one type into stored records. */
interface LogProcessor<T>
