/*
 * Stands in for the card-terminal SDK's Android logger (com.stripe.core.stripeterminal.log),
 * which no registry serves: only the error level that the app calls, written to the Android log.
 */
package com.stripe.core.stripeterminal.log

import android.util.Log

object AndroidLog {
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
