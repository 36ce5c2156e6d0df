/*
 * Walks a context's wrapper chain and returns the first Activity or InputMethodService it finds.
 */
package ui.window

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

internal object UiContextFinder {
        fun findUiContext(context: Context): Context {
                // Traverse the context tree to find a UI context
                var current = context
                // A context that is not a wrapper, such as the bottom of the chain, ends the loop
                // and leads to the exception.
                while (current is ContextWrapper) {
                        if (current is Activity) {
                                return current
                        }
                        if (current is InputMethodService) {
                                return current
                        }

                        // A wrapper with a null base context is returned as is, even though it is
                        // neither kind.
                        if (current.baseContext == null) {
                                return current
                        }

                        current = current.baseContext
                }
                throw IllegalArgumentException("Context $context is not a UiContext")
        }
}
