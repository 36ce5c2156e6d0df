package com.s.session;

import com.lorlatec.engine.FlowChain;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * The session a flow setup starts a transaction's flow in: the state of the running transaction,
 * with its processing data, transaction data and reader configuration.
 */
public interface TransactionSession extends TransactionState {
    @NotNull
    @Override
    ReaderConfiguration getConfig();

    @NotNull
    @Override
    TransactionData getTransactionData();

    /** The processing data of the transaction, by the name the flow setups read it. */
    @NotNull
    default ProcessingData getProcessingData() {
        return processingData();
    }

    /** The application's listener that the session reports to. */
    @NotNull
    TransactionListener getListener();

    /** Starts the transaction's flow: the chain's steps run in order, and {@code listener} gets what the flow reports. */
    void start(@NotNull FlowChain<?> chain, @NotNull TransactionListener listener);

    /** Runs the chain's steps in the session's running flow, reporting to the session's listener. */
    void registerListener(@NotNull FlowChain<?> chain);
}
