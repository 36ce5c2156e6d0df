package com.sdk.card;

import com.lorlatec.session.CardSession;
import com.s.card.CardSessionGetter;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the card session that SessionStep's child flow runs on: a new CardSession, built by a
 * {@link CardSessionGetter} from the transaction's processing data, on every call.
 */
public final class CardSessionSupplier implements ValueGetter<CardSession> {
    private final CardSessionGetter getter = new CardSessionGetter();

    @Override
    public CardSession get(@NotNull TransactionContext<CardSession> transactionContext) {
        return (CardSession) getter.get(transactionContext);
    }
}
