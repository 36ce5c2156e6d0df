/*
 * A Terminal Callback that ignores both success and failure, so failures pass silently.
 */
package stripe.support

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

internal class NoOpTerminalCallback : Callback {
  override fun onSuccess() {}
  override fun onFailure(e: TerminalException) {}
}
