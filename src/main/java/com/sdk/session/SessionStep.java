/*
 * Runs a nested flow over the card session. When the state's action is null, it stops the
 * transaction and returns. Otherwise it builds a child context from the value getter with a new
 * chain of NonceStep followed by CardSessionHandler. Only the no-args constructor is public, so
 * the getter is always a CardSessionSupplier.
 */
package com.sdk.session;

import com.lorlatec.session.CardSession;
import com.sdk.card.CardSessionSupplier;
import com.sdk.cardstep.CardSessionHandler;
import com.sdk.chain.HandlerChain;
import com.sdk.nonce.NonceStep;
import com.sdk.processing.FlowEvents;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.processing.TransactionStop;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

public final class SessionStep implements FlowHandler<KernelState> {

    /**
     * Supplies the CardSession input of the child flow and is fixed for the life of this handler.
     */
    private final ValueGetter<CardSession> getter;

    private SessionStep(@NotNull ValueGetter<CardSession> getter) {
        this.getter = getter;
    }

    /**
     * No-args constructor will use the default value getter of type {@link CardSessionSupplier}.
     */
    public SessionStep() {
        this(new CardSessionSupplier());
    }

    /**
     * Flow handler processing logic.
     *
     * @param transactionContext Current state of the transaction processing
     */
    @Override
    public final void process(@NotNull TransactionContext<KernelState> transactionContext) {
        // A missing action stops the transaction before any child is built, so no nonce is
        // generated.
        if (transactionContext.getState().action == null) {
            TransactionStop.Defaults.stop(transactionContext, 0, null, false, 7);
            return;
        }
        // A fresh chain is built on each call, with NonceStep first so the nonce exists before
        // CardSessionHandler runs.
        FlowEvents<CardSession> handlers = new FlowEvents<CardSession>().then(new NonceStep())
                .then(new CardSessionHandler());

        // This handler itself calls neither proceed() nor finish() after building the child.
        transactionContext.buildChild(this.getter, handlers);
    }

    @Override
    public final void handle(HandlerChain chain, TransactionContext input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
