package com.s.dp

import kotlinx.coroutines.CoroutineScope

/** The scope that a backend's transactions run in, with its dispatchers; closing it cancels what runs in it. */
class ScopeProvider (
      val dispatcher: TerminalScope = DefaultTerminalScope()
) {
      val scope: CoroutineScope
            get() = dispatcher
      fun close() {
            dispatcher.reset()
      }
}
