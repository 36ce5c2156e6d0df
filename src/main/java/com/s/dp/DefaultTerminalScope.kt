/*
 * Pairs the main dispatcher with a job from the holder to form the scope's context, and exposes an
 * IO dispatcher for background work. reset cancels a still-active context before rebuilding it, so
 * a holder like DefaultJobHolder hands out a fresh job.
 */
package com.s.dp

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class DefaultTerminalScope (
      private val jobHolder       : JobHolder = DefaultJobHolder(),
      val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
      override val ioDispatcher : CoroutineDispatcher = Dispatchers.IO
) : TerminalScope {
      override var coroutineContext: CoroutineContext = mainDispatcher + jobHolder.job()
            private set
      fun cancelScope() {
            coroutineContext.cancel()
      }
      override fun reset() {
            with(coroutineContext) { if(isActive) cancelScope() }
            coroutineContext = mainDispatcher + jobHolder.job()
      }
}
