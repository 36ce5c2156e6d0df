package com.s.session

/** One piece of work of a session: runs its block, hands the result or the error on, and can be cancelled. */
interface Transaction<R> {
      fun execute (block: () -> R, onSuccess: ((R) -> Unit)?, onError: ((Throwable) -> Unit)?)
      fun cancel()
}
