package com.s.core;

import com.s.api.CardReader;
import com.s.api.GenerateAcParser;
import com.s.api.Processor;
import com.s.api.Profile;
import com.s.api.SdkConfig;

import org.jetbrains.annotations.Nullable;

/**
 * The parts of the reader API that the transaction engine is made from: the kernel's configuration,
 * the card channel, the handler of transactions, the listener of outcomes (the GENERATE AC parser)
 * and the profile whose tags the kernel reads.
 */
public final class ReaderApiContext {
    public final SdkConfig kernelConfig;
    @Nullable
    public final CardReader cardChannel;
    @Nullable
    public final Processor transactionHandler;
    public final GenerateAcParser outcomeListener;
    public final Profile tagStore;

    public ReaderApiContext(GenerateAcParser generateAcParser, SdkConfig config, @Nullable CardReader reader, Profile profile,
                            @Nullable Processor processor) {
        this.kernelConfig = config;
        this.cardChannel = reader;
        this.transactionHandler = processor;
        this.outcomeListener = generateAcParser;
        this.tagStore = profile;
    }
}
