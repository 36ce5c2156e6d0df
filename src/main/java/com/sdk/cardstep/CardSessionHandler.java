package com.sdk.cardstep;

import com.lorlatec.session.CardSession;
import com.s.cvm.CvmStep;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The card session's cardholder verification, after the nonce: the choice that {@link CvmStep}
 * makes (online PIN when the card asks for it and the reader supports it, else signature or no CVM).
 */
public final class CardSessionHandler implements FlowHandler<CardSession> {
    @Override
    public void execute(@NotNull TransactionContext<CardSession> transactionContext) {
        new CvmStep().execute(transactionContext);
    }
}
