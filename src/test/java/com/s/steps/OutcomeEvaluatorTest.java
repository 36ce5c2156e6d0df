package com.s.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.elements.Tag9C;
import com.s.elements.Tag9F27;
import com.s.elements.Tag9F33;
import com.s.elements.TagDF4B;
import com.s.elements.TagDF812D;
import com.s.elements.TagDF8131;
import com.s.requests.GetDataBuilder;
import com.s.tlv.TlvData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OutcomeEvaluatorTest extends ReaderStepsTestBase {
    @Before
    public void storeHoldTime() {
        stores.getTerminalStore().put(new TagDF812D(new TlvData(new byte[] {0, 0, 0x13})));
    }

    private void cryptogram(int cid) {
        stores.getParamStore().put(new Tag9F27(new TlvData(new byte[] {(byte) cid}), null));
    }

    @Test
    public void aTransactionCertificateIsApprovedOffline() {
        cryptogram(0x40);
        context.issuerKeyRevoked = true;

        new OutcomeEvaluator(bus).start(null, context, callback);

        assertEquals(0x10, value(lastOutcome(), 0xDF8129)[0]);
        assertEquals(List.of("complete"), ended);
        assertEquals(false, context.issuerKeyRevoked);
    }

    @Test
    public void aRefundTheTerminalCannotTakeByContactIsDeclined() {
        cryptogram(0x00);
        stores.getTerminalStore().put(new Tag9C(new TlvData(new byte[] {0x20})));
        stores.getCardStore().put(new Tag9F33(new TlvData(new byte[] {0x40, 0x00, 0x00})));

        new OutcomeEvaluator(bus).start(null, context, callback);

        assertEquals(0x20, value(lastOutcome(), 0xDF8129)[0]);
        assertNull(value(lastOutcome(), 0xDF8116));
    }

    @Test
    public void aMessageTheCardAsksForIsShownAndEndsTheApplication() {
        cryptogram(0x40);
        stores.getParamStore().put(new TagDF4B(new TlvData(new byte[] {0x01, 0x00, 0x01}), null));
        // Phone message table: mask 00 00 01, value 00 00 01 -> DECLINED (07), status NOT_READY.
        stores.getCardStore().put(new TagDF8131(new TlvData(new byte[] {0, 0, 1, 0, 0, 1, 0x07, 0x10})));

        new OutcomeEvaluator(bus).start(null, context, callback);

        assertEquals(2, sent.size());
        assertEquals(0x07, ((GetDataBuilder.Request) sent.get(0).body()).request.toByteArray()[0]);
        assertEquals(0x40, value(lastOutcome(), 0xDF8129)[0]);
        assertEquals(0x10, value(lastOutcome(), 0xDF8129)[1]);
    }
}
