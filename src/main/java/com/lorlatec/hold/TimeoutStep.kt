package com.lorlatec.hold

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.prompt.PromptState
import com.lorlatec.slice.Slice

class TimeoutStep : FlowHandler {

  private var defaultHold: Long = 0

  private val holdMultiplier = 100

  override fun handle(s: TransactionContext) {
    val command = (s.data() as PromptState).request
    // A missing request or hold time falls back to 0, which never schedules a wait.
    val hold = command?.holdTime?.toLong() ?: defaultHold
    // Hold time is scaled by 100, e.g. 5 gives 500 ms.
    val baseTimeout = hold * holdMultiplier
    if (s.state().holdEnabled && baseTimeout > defaultHold) {
      s.scheduleAfter(baseTimeout, TimeoutAction(s, this, s))
    } else {
      s.proceed()
    }
  }

  override fun attach(slice: Slice, s: TransactionContext) {
    super.attach(slice, s)
  }
}
