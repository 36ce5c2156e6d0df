// Stand-in for the card-terminal SDK's TerminalApplicationDelegate, the maker's, which is not to be
// had here. The SDK follows the application's lifecycle from here; with no SDK there is nothing to do.
package com.stripe.stripeterminal

import android.app.Application

object TerminalApplicationDelegate {
    @JvmStatic
    fun onCreate(application: Application) {
    }
}
