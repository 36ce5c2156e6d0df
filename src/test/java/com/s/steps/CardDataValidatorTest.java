package com.s.steps;

import static org.junit.Assert.assertEquals;

import com.s.elements.Tag57;
import com.s.elements.Tag8F;
import com.s.elements.Tag95;
import com.s.elements.Tag9F26;
import com.s.elements.Tag9F27;
import com.s.elements.TagDF8114;
import com.s.elements.TagDF812D;
import com.s.elements.TagDF8302;
import com.s.elements.TagDF8306;
import com.s.elements.TagDF8307;
import com.s.tlv.TlvData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CardDataValidatorTest extends ReaderStepsTestBase {
    @Before
    public void storeCardData() {
        stores.getTerminalStore().put(new TagDF812D(new TlvData(new byte[] {0, 0, 0x13})));
        stores.getParamStore().put(new Tag9F27(new TlvData(new byte[] {0x40}), null));
        stores.getCardStore().put(new TagDF8114(new TlvData(new byte[] {0x40})));
        stores.getCardStore().put(new Tag95(new TlvData(new byte[5])));
    }

    private void validate() {
        new CardDataValidator(bus, new OutcomeEvaluator(bus)).start(null, context, callback);
    }

    @Test
    public void aCardWithoutItsCryptogramEndsWithCardDataMissing() {
        validate();

        assertEquals(0x40, value(lastOutcome(), 0xDF8129)[0]);
        assertEquals(0x01, value(lastOutcome(), 0xDF8115)[1]);
        assertEquals(List.of("complete"), ended);
    }

    @Test
    public void aKernelErrorWithAStatusByteErrorEndsWithCardDataError() {
        stores.getParamStore().put(new Tag9F26(new TlvData(new byte[8]), null));
        stores.getParamStore().put(new Tag9F27(new TlvData(new byte[] {0x41}), null));
        stores.getCardStore().put(new TagDF8114(new TlvData(new byte[] {(byte) 0xC0})));

        validate();

        assertEquals(0x06, value(lastOutcome(), 0xDF8115)[1]);
    }

    @Test
    public void afterCdaTheKeyDataReportIsMadeAndTheOutcomeFollows() {
        stores.getParamStore().put(new Tag9F26(new TlvData(new byte[8]), null));
        stores.getParamStore().put(new Tag57(new TlvData(new byte[] {0x12}), null));
        stores.getParamStore().put(new Tag8F(new TlvData(new byte[] {0x05}), null));
        stores.getCardStore().put(new TagDF8307(new TlvData(new byte[] {0x54, 0x13})));
        stores.getParamStore().put(new TagDF8302(new TlvData(new byte[] {0, 0x02, 0x01, 0x00}), null));
        stores.getCardStore().put(new TagDF8306(new TlvData(new byte[] {0x27, 0x10})));

        validate();

        assertEquals(0x10, value(lastOutcome(), 0xDF8129)[0]);
    }
}
