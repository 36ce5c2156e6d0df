/*
 * Runs each transaction as a coroutine launched in the provider's scope. After waiting out its
 * delay on the IO dispatcher, the coroutine calls the block, then reports the result or the error
 * through optional callbacks. Closing the backend closes the ScopeProvider that every transaction
 * it opened shares.
 */
package com.s.dp

import com.s.session.Backend
import com.s.session.Transaction
import com.sdk.errors.HandledException
import com.s.errors.TransactionFailure

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineBackend (
      private val scopeProvider: ScopeProvider = ScopeProvider()
) : Backend {
      override fun <R> open (id: Long): Transaction<R> {
            // The id passed to open becomes the transaction's delay in milliseconds.
            return TimedTransaction(id, scopeProvider)
      }
      override fun close() {
            scopeProvider.close()
      }
}

private class TimedTransaction<R> (
      private val timeoutMillis: Long,
      private val scopeProvider: ScopeProvider
) : Transaction<R> {
      private var job: Job? = null
      override fun cancel() {
            job?.cancel()
      }
      override fun execute (block: () -> R, onSuccess: ((R) -> Unit)?, onError: ((Throwable) -> Unit)?) {
            job = scopeProvider.scope.launch {
                  try {
                        val result = withContext(scopeProvider.dispatcher.ioDispatcher) {
                              delay(timeoutMillis)
                              try {
                                    block()
                              } catch (e: Exception) {
                                    onError?.invoke(e)
                                    // marks an error that onError has already received
                                    throw HandledException()
                              }
                        }
                        onSuccess?.invoke(result)
                  } catch (e: Exception) {
                        // Errors that onError already received, and cancellation, are not reported
                        // a second time. Anything else, such as an exception thrown by onSuccess,
                        // reaches onError wrapped in TransactionFailure.
                        if (e !is HandledException && e !is CancellationException)
                              onError?.invoke(TransactionFailure(e))
                  } finally {
                        job = null
                  }
            }
      }
}
