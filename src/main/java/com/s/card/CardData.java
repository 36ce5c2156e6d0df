package com.s.card;

import com.sdk.session.SessionState;

/**
 * The card's data that the reader's accessories hold for a transaction flow: the state of the
 * session with the card.
 */
public interface CardData extends SessionState {
}
