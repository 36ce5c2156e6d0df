// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.batchdispatcher.collectors

import com.stripe.batchdispatcher.Collector
import com.stripe.batchdispatcher.SqliteFeatureFlagRepository
import com.stripe.batchdispatcher.repository.LogRepository
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import kotlinx.coroutines.CoroutineScope

/** A collector storing its payloads through the log repository; holds the parts it is given. */
class SqlDelightCollector<T>(
    val monitorLogSystem: MonitorLogSystem,
    val logRepository: LogRepository,
    val logProcessor: LogProcessor<T>,
    val requestIdGenerator: UuidGenerator,
    val logWriter: LogWriter,
    val backgroundScope: CoroutineScope,
    val clock: Clock,
    val featureFlagRepository: SqliteFeatureFlagRepository,
) : Collector<T>
