/*
 * Applies an optional hold before the flow continues, scaling the request's holdTime by
 * holdMultiplier and passing the scheduled wait to a TimeoutAction.
 */
package com.lorlatec.hold

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.prompt.PromptState
import com.lorlatec.slice.Slice

class TimeoutStep : FlowHandler<PromptState> {

  private var defaultHold: Long = 0

  private val holdMultiplier = 100

  override fun execute(s: TransactionContext<PromptState>) {
    val command = (s.data() as PromptState).request
    val hold = command?.holdTime?.toLong() ?: defaultHold
    // A holdTime of 5 gives 500, while a null request or holdTime gives 0 * 100 = 0.
    val baseTimeout = hold * holdMultiplier
    // With defaultHold at 0, a zero or negative result proceeds at once, and so does a disabled
    // state.
    if (s.state().enabled && baseTimeout > defaultHold) {
      s.scheduleAfter(baseTimeout, TimeoutAction(s, this, s))
    } else {
      s.proceed()
    }
  }

  fun attach(slice: Slice, s: TransactionContext<PromptState>) {
    FlowHandler.FlowDispatch.handle(this, slice, s)
  }
}
