/*
 * Feature flag repository that reports AlwaysDisabled for both the log age expiry kill switch and
 * SQLite logging.
 */
package com.stripe.batchdispatcher

object NoopSqliteFeatureFlagRepository : SqliteFeatureFlagRepository {
    override fun logAgeExpiryKillSwitchEnabled(): SqliteFeatureFlagState =
        SqliteFeatureFlagState.AlwaysDisabled

    override fun sqliteLoggingEnabled(): SqliteFeatureFlagState =
        SqliteFeatureFlagState.AlwaysDisabled
}
