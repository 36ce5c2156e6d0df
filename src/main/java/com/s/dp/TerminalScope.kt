package com.s.dp

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The terminal's coroutine scope: the dispatcher for input and output, and a reset that cancels what runs and starts afresh. */
interface TerminalScope : CoroutineScope {
      val ioDispatcher: CoroutineDispatcher
      fun reset()
}
