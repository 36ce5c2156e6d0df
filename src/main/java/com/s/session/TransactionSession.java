package com.s.session;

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
}
