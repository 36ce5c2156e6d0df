package com.lorlatec.datastorage;

import com.lorlatec.cardstate.ReadResult;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The request flow of com.lorlatec.request under the names the data storage request calls: send
 * continues with a data object, value is the command data, trailingData the data object's bytes,
 * and the log entry's index is the command's parameter.
 */
public abstract class RequestFlow extends com.lorlatec.request.RequestFlow {
    @NotNull
    protected final TransactionContext<ReadResult> connection;

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected RequestFlow(@NotNull TransactionContext<ReadResult> connection) {
        super((TransactionContext) connection);
        this.connection = connection;
    }

    /** The command's reference parameter (P1). */
    public abstract int commandParameter();

    @Override
    public int loggingIndex() {
        return commandParameter();
    }

    protected final void send(Tlv tlv) {
        continueWith(tlv);
    }

    @NotNull
    protected final byte[] value() {
        return processingDataBytes();
    }

    @NotNull
    protected final byte[] trailingData() {
        return tlvBytes();
    }
}
