package com.lorlatec.history;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The transaction the terminal kept for the card it may see again (as a torn-transaction log
 * keeps one for recovery): the key it is known by and the card's data objects of it.
 */
public final class TransactionHistory {
    @Nullable
    private HistoryKey key;
    private final List<Tlv> cardData = new ArrayList<>();

    /** Keeps a transaction: its key and the card's data objects. */
    public void record(@NotNull HistoryKey key, @NotNull List<Tlv> cardData) {
        this.key = key;
        update(cardData);
    }

    public boolean isEmpty() {
        return key == null;
    }

    /** Whether the kept transaction is known by the key. */
    public boolean matches(@NotNull HistoryKey key) {
        return key.equals(this.key);
    }

    /** Replaces the kept card data objects by the card's data of this transaction. */
    public void update(@NotNull List<Tlv> cardData) {
        this.cardData.clear();
        this.cardData.addAll(cardData);
    }

    /** Forgets the kept transaction. */
    public void clear() {
        key = null;
        cardData.clear();
    }
}
