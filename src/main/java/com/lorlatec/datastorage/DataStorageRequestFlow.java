/*
 * Request flow that sends the DataStorage's a field. It builds its response by transmitting a
 * Command Template TLV plus trailing data, using a length decoded from the DataStorage's b bytes.
 */
package com.lorlatec.datastorage;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.cardstate.ReadResult;
import com.lorlatec.encoding.ByteConverter;
import com.s.ec.TransactionContext;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class DataStorageRequestFlow extends RequestFlow {
    public DataStorageRequestFlow(@NotNull TransactionContext<ReadResult> eventDispatcher) {
        super(eventDispatcher);
        this.session = eventDispatcher;
        fixedBit = 0x80;
        DataStorage billingAddress = eventDispatcher.processingData().b;
        // Without a DataStorage the length defaults to 0.
        this.encodedLength = billingAddress != null ? ByteConverter.toInt(billingAddress.b) : 0;
    }
    @Override
    public final void begin() {
        DataStorage billingAddress = session.processingData().b;
        // Re-reads the DataStorage from the session instead of keeping the one seen at
        // construction; when it is absent, null is sent.
        send(billingAddress != null ? billingAddress.a : null);
    }
    @Override
    public final int commandParameter() {
        // Sets the top bit on the length: for encodedLength 5 the parameter is 0x85, and a length
        // that already has 0x80 set is returned unchanged.
        return encodedLength | fixedBit;
    }

    @Override
    @NotNull
    public final GpoResponse buildResponse() {
        // The transmitted payload is the COMMAND_TEMPLATE TLV wrapping value(), with
        // trailingData() appended after it.
        GpoResponse transactionLog =
                connection.reader().transmit(encodedLength, ArraysKt.plus(
                        new Tlv(
                                As.COMMAND_TEMPLATE.Build(),
                                value()
                        ).toByteArray(),
                        trailingData()
                ));
        return transactionLog;
    }
    private final int fixedBit;

    private final int encodedLength;
    private final TransactionContext<ReadResult> session;
}
