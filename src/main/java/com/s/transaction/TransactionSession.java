/*
 * Extends the SDK Transaction with lifecycle controls (pause, reset, abort, finish, cancel2) and
 * access to processing data, the card command sender, the event handler and the data store
 * returned by onboard.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

public interface TransactionSession extends Transaction, com.s.session.SessionComponent {
    void cancel2();

    boolean isAttached();

    boolean isActive();

    @NotNull
    com.s.session.SessionComponent getComponent();

    void pause();

    void reset();

    void abort();

    void finish();

    @NotNull
    ProcessingData getProcessingData();

    @NotNull
    com.s.card.CardCommandSender getCardCommandSender();

    /**
     * Supplies a listener and the event handler in one call, whereas registerListener takes only a
     * listener.
     */
    void attach(@NotNull com.s.listener.Listener<TransactionSession> listener, @NotNull TransactionEventHandler handler);

    void registerListener(@NotNull com.s.listener.Listener<TransactionSession> listener);

    @NotNull
    TransactionEventHandler getEventHandler();

    @NotNull
    com.s.datastore.TransactionDataStore onboard();
}
