package com.s.ec;

import com.s.api.CardReader;
import com.s.eb.TlvList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import emv.candidates.Candidate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The transaction's data that the optional-feature steps read and set, as
 * {@link TransactionContext#transactionData()} gives it: the selected candidate, the optional
 * features taken, the card reader, the card's TLVs and the entries stored for the transaction.
 */
public final class TransactionSessionData {
    /** The application selection: the candidate chosen, or null while none is. */
    public static final class Selection {
        @Nullable
        public Candidate candidate;
    }

    @NotNull
    public final Selection selection = new Selection();
    public boolean dataStorageFlag;
    public boolean extendedLoggingFlag;
    public boolean tearingRecoveryFlag;
    @Nullable
    public CardReader cardReader;

    @NotNull
    private final ProcessingData processingData;
    @NotNull
    private TlvList tlvStore = new TlvList((byte[]) null);

    public TransactionSessionData(@NotNull ProcessingData processingData) {
        this.processingData = processingData;
    }

    /** The card's TLV of the tag, or null when the card gave none. */
    @Nullable
    public Tlv findTlv(@NotNull String tag) {
        return processingData.findTlv(tag);
    }

    /** The entries stored for the transaction, whose values the steps fill. */
    @NotNull
    public TlvList tlvStore() {
        return tlvStore;
    }

    public void setTlvStore(@NotNull TlvList tlvStore) {
        this.tlvStore = tlvStore;
    }
}
