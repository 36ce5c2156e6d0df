// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.batchdispatcher.repository

/** The store of pending log records. */
interface LogRepository
