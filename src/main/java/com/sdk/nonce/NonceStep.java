/*
 * Generates a nonce for the card session before passing control on, or skips. It calls
 * nonce.generate() and then proceed() when the session's qualifiers require CVM, or when the build
 * flags report a contact or contactless result. Otherwise it calls skip(). A static nextRandom
 * helper caches a random int and refreshes it only on call counts that are multiples of 8366269.
 */
package com.sdk.nonce;

import com.lorlatec.session.CardSession;
import com.sdk.card.SessionFlags;
import com.sdk.chain.HandlerChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class NonceStep implements FlowHandler<CardSession> {

    /**
     * Flow handler processing logic.
     *
     * @param transactionContext Current state of the transaction processing
     */
    @Override
    public final void process(@NotNull TransactionContext<CardSession> transactionContext) {
        CardSession cardSession = transactionContext.getInputData();

        // CVM required takes precedence, so the build flags are not consulted in that case.
        if (cardSession.qualifiers.isCvmRequired()) {

            NonceStep.advance(transactionContext);
            return;
        }
        SessionFlags flags = cardSession.buildFlags;

        flags.hasContactResult();
        flags.hasContactlessResult();
        if (flags.hasContactResult() || flags.hasContactlessResult()) {

            NonceStep.advance(transactionContext);
        } else {

            // With neither a CVM requirement nor any result, skip() is called instead of
            // proceed(), and no nonce is generated.
            transactionContext.skip();
        }
    }

    private static void advance(TransactionContext<CardSession> transactionContext) {
        // The nonce is generated before proceed(), so the next handler in the child flow already
        // sees it.
        transactionContext.getInputData().nonce.generate();
        transactionContext.proceed();
    }

    public static int callCount;
    public static int cachedRandom;

    public static int nextRandom() {
        int call = callCount++;
        if (call % 8366269 != 0) {
            return cachedRandom;
        }
        // The first call, with count 0, always draws a value. Values range from 0 to 19994767
        // inclusive.
        cachedRandom = new Random().nextInt(19994768);
        return cachedRandom;
    }

    @Override
    public final void handle(HandlerChain chain, TransactionContext input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
