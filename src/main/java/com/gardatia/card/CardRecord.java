package com.gardatia.card;

/**
 * The card the terminal holds a record of (from an earlier, interrupted transaction): its card id
 * (tag DF7E) that the offline flow compares with the card in the field.
 */
public final class CardRecord {
    public final byte[] cardId;

    public CardRecord(byte[] cardId) {
        this.cardId = cardId;
    }
}
