package com.s.engine;

import com.billing.plans.TagMap;
import com.s.api.CardReader;
import com.s.api.GenerateAcParser;
import com.s.api.Processor;
import com.s.api.Profile;
import com.s.api.SdkConfig;
import com.s.core.TransactionEngine;
import com.s.core.TransactionSession;
import com.s.executor.ExecutionMode;
import com.s.executor.PrioritizingExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The transaction engine the reader SDK builder makes: it keeps the parts of the reader API it is
 * given, and takes the terminal's tags and the card records when it is configured.
 */
public final class DefaultTransactionEngine implements TransactionEngine {
    private final PrioritizingExecutor executor;
    private final TransactionSession session;
    private final SdkConfig kernelConfig;
    @Nullable
    private final CardReader cardChannel;
    @Nullable
    private final Processor transactionHandler;
    private final GenerateAcParser outcomeListener;
    private final Profile tagStore;
    private final ExecutionMode mode;
    private TagMap terminalConfig;
    private List<TagMap> cardRecords = Collections.emptyList();

    public DefaultTransactionEngine(@NotNull PrioritizingExecutor executor, @NotNull TransactionSession session,
                                    SdkConfig kernelConfig, @Nullable CardReader cardChannel,
                                    @Nullable Processor transactionHandler, GenerateAcParser outcomeListener,
                                    Profile tagStore, @NotNull ExecutionMode mode) {
        this.executor = executor;
        this.session = session;
        this.kernelConfig = kernelConfig;
        this.cardChannel = cardChannel;
        this.transactionHandler = transactionHandler;
        this.outcomeListener = outcomeListener;
        this.tagStore = tagStore;
        this.mode = mode;
    }

    /** Takes the terminal's tags and a copy of the card records, in their order. */
    @Override
    public void configure(@NotNull TagMap terminalConfig, @NotNull List<TagMap> cardRecords) {
        this.terminalConfig = terminalConfig;
        this.cardRecords = Collections.unmodifiableList(new ArrayList<>(cardRecords));
    }
}
