/*
 * Builds a closeable scope on the immediate main dispatcher under a SupervisorJob, so one failing
 * child does not cancel its siblings.
 */
package app.coroutines

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object MainScopeFactory {
    @JvmStatic
    fun create(): CloseableScope {
        val mainDispatcher = try {
            Dispatchers.Main.immediate
        } catch (e: NotImplementedError) {
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            EmptyCoroutineContext
        }
        return CloseableScope(mainDispatcher + SupervisorJob())
    }
}
