// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.batchdispatcher

/** The state of one SQLite logging flag. */
sealed interface SqliteFeatureFlagState {
    /** Off, whatever any configuration says. */
    object AlwaysDisabled : SqliteFeatureFlagState
}
