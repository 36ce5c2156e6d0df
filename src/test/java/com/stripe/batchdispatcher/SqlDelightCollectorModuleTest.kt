package com.stripe.batchdispatcher

import com.stripe.batchdispatcher.collectors.LogProcessor
import com.stripe.batchdispatcher.collectors.SqlDelightCollector
import com.stripe.batchdispatcher.dagger.SqlDelightCollectorModule
import com.stripe.batchdispatcher.repository.LogRepository
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertSame
import org.junit.Test

class SqlDelightCollectorModuleTest {

    @Test
    fun collectorTakesTheNoopFlagsWithBothFlagsAlwaysDisabled() {
        val uuidGenerator = object : UuidGenerator {}
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val collector = SqlDelightCollectorModule().provideObservabilityDataCollector(
            object : MonitorLogSystem {},
            object : LogRepository {},
            object : LogProcessor<ObservabilityData> {},
            uuidGenerator,
            object : LogWriter {},
            scope,
            object : Clock {},
            NoopSqliteFeatureFlagRepository,
        ) as SqlDelightCollector<ObservabilityData>

        assertSame(uuidGenerator, collector.requestIdGenerator)
        assertSame(scope, collector.backgroundScope)
        assertSame(SqliteFeatureFlagState.AlwaysDisabled, collector.featureFlagRepository.sqliteLoggingEnabled())
        assertSame(SqliteFeatureFlagState.AlwaysDisabled, collector.featureFlagRepository.logAgeExpiryKillSwitchEnabled())
    }
}
