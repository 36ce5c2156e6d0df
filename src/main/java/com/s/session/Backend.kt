package com.s.session

/** Opens the transactions of a session and closes them all at its end. */
interface Backend {
      fun <R> open (id: Long): Transaction<R>
      fun close()
}
