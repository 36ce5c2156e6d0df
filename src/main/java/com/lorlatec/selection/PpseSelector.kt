/*
 * Selects the payment directory by name on the reader and stores the response in the PpseData,
 * passing a PpseSelectorCallback to execute with that work.
 */
package com.lorlatec.selection

import android.os.SystemClock
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.ppse.PpseData
import com.lorlatec.slice.Slice

open class PpseSelector : FlowHandler<PpseData> {

  private val PPSE_SELECTOR = "2PAY.SYS.DDF01"

  override fun execute(s: TransactionContext<PpseData>) {
    val inviteOnly = (s.data() as PpseData)

    s.execute({
      val result = s.reader().selectByName(PPSE_SELECTOR)
      inviteOnly.result = result
    }, PpseSelectorCallback(s))
  }

  fun attach(slice: Slice, s: TransactionContext<PpseData>) =
      FlowHandler.FlowDispatch.handle(this, slice, s)

  companion object {

    @JvmField
    var counter = 0
    @JvmField
    var delta = 0

    // Refreshes the cached value only once every 5448380 calls
    @JvmStatic
    fun nextTimestamp(): Int {
      val current = counter
      counter = current + 1
      // A counter of 0 reads the clock, counters 1 to 5448379 return the cached delta, and a
      // counter of 5448380 refreshes it again.
      if (current % 5448380 != 0) {
        return delta
      }
      var now = SystemClock.elapsedRealtime()
      // toInt keeps only the low 32 bits of the millisecond count.
      var nowInt = now.toInt()
      delta = nowInt
      return delta
    }
  }
}
