// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.batchdispatcher

/** Tells whether logging to SQLite and the log-age expiry kill switch are on. */
interface SqliteFeatureFlagRepository {
    fun logAgeExpiryKillSwitchEnabled(): SqliteFeatureFlagState

    fun sqliteLoggingEnabled(): SqliteFeatureFlagState
}
