/*
 * Collects the inputs for a contactless reader through chained setters and assembles the reader in
 * build. build checks the required inputs and casts the card records and terminal configuration to
 * TagMap. It then writes shared static state (the SdkContext terminal configuration, the
 * ResponseApdu EMV context and the random source) and builds an API context plus a transaction
 * engine in asynchronous mode. Finally it configures the engine and wraps it in
 * ContactlessReaderImpl. Setters only store references, except setLogSink.
 */
package com.s.session2;

import com.s.apdu.ResponseApdu;
import com.s.api.CardReader;
import com.s.api.CardRecord;
import com.s.api.ContactlessReader;
import com.s.api.GenerateAcParser;
import com.s.api.Processor;
import com.s.api.Profile;
import com.s.api.SdkBuilder;
import com.s.api.SdkConfig;
import com.s.fc.TerminalConfigResult;
import com.s.core.ReaderApiContext;
import com.s.core.TransactionEngine;
import com.s.core.TransactionSession;
import com.s.engine.DefaultTransactionEngine;
import com.s.errors.SdkException;
import com.s.executor.ExecutionMode;
import com.s.executor.PrioritizingExecutor;
import com.s.logging.LogSink;
import com.s.logging.Logging;
import com.s.random.RandomSource;
import com.s.tasks.TaskPriorities;
import com.billing.plans.TagMap;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class ReaderSdkBuilder implements SdkBuilder {
  private SdkConfig config;
  private TerminalConfigResult terminalConfigResult;
  private GenerateAcParser generateAcParser;
  private Profile profile;
  private Processor processor;
  // No setter assigns this, so the context is always built with a null reader.
  private CardReader reader;
  private List<CardRecord> cardRecords;

  @Override
  public final SdkBuilder setConfig(SdkConfig config) {
    this.config = config;
    return this;
  }

  @Override
  public final SdkBuilder setTerminalConfigResult(TerminalConfigResult terminalConfigResult) {
    this.terminalConfigResult = terminalConfigResult;
    return this;
  }

  @Override
  public final SdkBuilder setGenerateAcParser(GenerateAcParser generateAcParser) {
    this.generateAcParser = generateAcParser;
    return this;
  }

  @Override
  public final SdkBuilder setProfile(Profile profile) {
    this.profile = profile;
    return this;
  }

  @Override
  public final SdkBuilder setProcessor(Processor processor) {
    this.processor = processor;
    return this;
  }

  @Override
  public final SdkBuilder setCardRecords(List<CardRecord> cardRecords) {
    this.cardRecords = cardRecords;
    return this;
  }

  @Override
  public final SdkBuilder setLogSink(LogSink logSink) {
    // Takes effect immediately for the whole process, not when build is called.
    Logging.setSink(logSink);
    return this;
  }

  private static TagMap toCardRecord(CardRecord cardRecord) {
    // A record that is not a TagMap makes this cast throw ClassCastException during build.
    return (TagMap) cardRecord;
  }

  @Override
  public final ContactlessReader build() throws SdkException {
    // The processor is not part of this check and may be null. A missing input or an empty record
    // list ends in an IllegalArgumentException with no message.
    if (config != null
            && cardRecords != null
            && generateAcParser != null
            && profile != null
            && terminalConfigResult != null
            && !cardRecords.isEmpty()
    ) {
      // The local list shadows the field. The casts happen here, before any shared state is
      // changed.
      var cardRecords = this.cardRecords.stream().map(cardRecord -> toCardRecord(cardRecord)).collect(Collectors.toList());
      // Set before the try block, so this global stays updated even if the initialization below
      // fails.
      SdkContext.INSTANCE.terminalConfig = (TagMap) terminalConfigResult;

      TransactionEngine executorService;
      try {
        var contactlessReaderApiContext = new ReaderApiContext(generateAcParser, config, reader, profile, processor);
        RandomSource.initRandom();
        // Each build replaces the static ResponseApdu.EmvContext with a new empty map.
        ResponseApdu.EmvContext = new HashMap<>();
        var prioritizingExecutor = new PrioritizingExecutor(new TaskPriorities());
        executorService = new DefaultTransactionEngine(prioritizingExecutor, new TransactionSession(), contactlessReaderApiContext.kernelConfig, contactlessReaderApiContext.cardChannel, contactlessReaderApiContext.transactionHandler, contactlessReaderApiContext.outcomeListener, contactlessReaderApiContext.tagStore, ExecutionMode.ASYNC);
      } catch (SecurityException e) {
        throw new SdkException("Failed to initialize the SDK");
      }

      // Configuration runs after construction, with the terminal configuration cast to TagMap
      // again and the cast record list.
      executorService.configure((TagMap) terminalConfigResult, cardRecords);
      return new ContactlessReaderImpl(executorService);
    } else {
      throw new IllegalArgumentException();
    }
  }
}
