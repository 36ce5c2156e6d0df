package com.s.accessory;

import com.s.card.CardData;
import com.sdk.reader.ReaderState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The card reader's accessories as a transaction flow drives them: the card's data that they hold,
 * which of them are available and active, their state, the data object they give, the callback
 * they report to; {@link #clear} drops what they hold. It is the reader's state during the
 * transaction.
 */
public interface AccessoryController extends ReaderState {
    void setCardData(@NotNull CardData cardData);

    @NotNull
    CardData getCardData();

    boolean isAvailable(@NotNull Accessory accessory);

    boolean isActive();

    int getState();

    @Nullable
    Tlv getTlv();

    void setCallback(@NotNull AccessoryCallback callback);

    void clear();
}
