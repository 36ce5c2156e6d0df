/*
 * Tracks each transaction opened through the backend so that closing the session can cancel them
 * together. open and close share the list under the session's own lock, and close shuts the
 * backend down before cancelling and clearing what is listed.
 */
package com.s.do_

import com.s.dp.CoroutineBackend
import com.s.session.Backend
import com.s.session.Transaction

class SessionImpl (private val backend: Backend) : Session {
      private val transactions = mutableListOf<Transaction<*>>()
      companion object {
            fun create (backend: Backend = CoroutineBackend()) : Session {
                  return SessionImpl(backend)
            }
      }
      override fun <R> open (id: Long): Transaction<R> {
            return synchronized(this) {
                  backend.open<R>(id)
                        .also { transactions.add(it) }
            }
      }
      override fun close() {
            backend.close()
            synchronized(this) {
                  transactions.forEach(Transaction<*>::cancel)
                  transactions.clear()
            }
      }
}
