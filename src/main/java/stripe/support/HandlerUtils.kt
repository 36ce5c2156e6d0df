/*
 * Small helpers for posting work to the main thread, building a TerminalError with a null message
 * turned into an empty string, and converting seconds to microseconds.
 */
package stripe.support

import android.os.Handler
import android.os.Looper

import mek.stripeterminal.api.TerminalExceptionCodeApi

import api.TerminalError

/** Convenient handler functions */
@JvmField
internal val mainHandler = Handler(Looper.getMainLooper())

internal fun createException(
    code: TerminalExceptionCodeApi,
    errorMessage: String? = null
): TerminalError {
  return TerminalError(
      code = code,
      errorMessage = errorMessage ?: "",
  )
}

/**
 * For example, 3 seconds becomes 3000000 before narrowing to Int.
 */
internal fun Long.secondsToMicros(): Int = (this * 1000000).toInt()

internal inline fun runOnMainThread(crossinline body: () -> Unit) {
  mainHandler.post { body() }
}
