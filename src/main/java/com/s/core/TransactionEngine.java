package com.s.core;

import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Runs the reader's transactions, once configured with the terminal's tags and the card records. */
public interface TransactionEngine {
    void configure(@NotNull TagMap terminalConfig, @NotNull List<TagMap> cardRecords);
}
