/*
 * Dagger module that provides one singleton Collector for each log message type:
 * ObservabilityData, ProxyEventPb and ProxySpanPb. Each one is a SqlDelightCollector. The three
 * providers take the same set of graph dependencies and differ only in the LogProcessor bound for
 * their type. In each provider the injected UuidGenerator becomes the collector's request ID
 * generator.
 */
package com.stripe.batchdispatcher.dagger

import com.stripe.batchdispatcher.Collector
import com.stripe.batchdispatcher.SqliteFeatureFlagRepository
import com.stripe.batchdispatcher.collectors.LogProcessor
import com.stripe.batchdispatcher.collectors.SqlDelightCollector
import com.stripe.batchdispatcher.repository.LogRepository
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
class SqlDelightCollectorModule {

    @Singleton
    @Provides
    fun provideObservabilityDataCollector(
        monitorLogSystem: MonitorLogSystem,
        logRepository: LogRepository,
        logProcessor: LogProcessor<ObservabilityData>,
        uuidGenerator: UuidGenerator,
        logWriter: LogWriter,
        coroutineScope: CoroutineScope,
        clock: Clock,
        featureFlagRepository: SqliteFeatureFlagRepository,
    ): Collector<ObservabilityData> {
        // The named arguments map uuidGenerator to requestIdGenerator and coroutineScope to
        // backgroundScope; the scope is whatever CoroutineScope the graph binds.
        return SqlDelightCollector(
            monitorLogSystem = monitorLogSystem,
            logRepository = logRepository,
            logProcessor = logProcessor,
            requestIdGenerator = uuidGenerator,
            logWriter = logWriter,
            backgroundScope = coroutineScope,
            clock = clock,
            featureFlagRepository = featureFlagRepository,
        )
    }

    /**
     * Wired the same way as the ObservabilityData collector; only the generic
     * Collector<ProxyEventPb> return type keeps this binding distinct for Dagger.
     */
    @Singleton
    @Provides
    fun provideProxyEventPbCollector(
        monitorLogSystem: MonitorLogSystem,
        logRepository: LogRepository,
        logProcessor: LogProcessor<ProxyEventPb>,
        uuidGenerator: UuidGenerator,
        logWriter: LogWriter,
        coroutineScope: CoroutineScope,
        clock: Clock,
        featureFlagRepository: SqliteFeatureFlagRepository,
    ): Collector<ProxyEventPb> {
        return SqlDelightCollector(
            monitorLogSystem = monitorLogSystem,
            logRepository = logRepository,
            logProcessor = logProcessor,
            requestIdGenerator = uuidGenerator,
            logWriter = logWriter,
            backgroundScope = coroutineScope,
            clock = clock,
            featureFlagRepository = featureFlagRepository,
        )
    }

    /**
     * Third binding, keyed by Collector<ProxySpanPb>; adding another message type means adding
     * another provider plus its own LogProcessor binding.
     */
    @Singleton
    @Provides
    fun provideProxySpanPbCollector(
        monitorLogSystem: MonitorLogSystem,
        logRepository: LogRepository,
        logProcessor: LogProcessor<ProxySpanPb>,
        uuidGenerator: UuidGenerator,
        logWriter: LogWriter,
        coroutineScope: CoroutineScope,
        clock: Clock,
        featureFlagRepository: SqliteFeatureFlagRepository,
    ): Collector<ProxySpanPb> {
        return SqlDelightCollector(
            monitorLogSystem = monitorLogSystem,
            logRepository = logRepository,
            logProcessor = logProcessor,
            requestIdGenerator = uuidGenerator,
            logWriter = logWriter,
            backgroundScope = coroutineScope,
            clock = clock,
            featureFlagRepository = featureFlagRepository,
        )
    }
}
