package com.s.fk;

import static org.junit.Assert.assertEquals;

import com.billing.plans.TagFactory;
import com.s.profile.ExpectedTags;
import com.s.tlv.TlvStore;

import org.junit.Test;

public class AssessmentsTest {
    @Test
    public void anExpiryDateIsAValidMonthNotYetPast() {
        assertEquals(true, new ValidDateAssessment(new byte[] {0x12, 0x49}).performAssessment());
        assertEquals(false, new ValidDateAssessment(new byte[] {0x13, 0x49}).performAssessment());
        assertEquals(true, new DateOrderAssessment(new byte[] {0x12, 0x49}).performAssessment());
        assertEquals(false, new DateOrderAssessment(new byte[] {0x01, 0x20}).performAssessment());
    }

    @Test
    public void aPanMatchesUpToItsPadding() {
        byte[] pan = {0x54, 0x13, 0x33, (byte) 0xFF};
        assertEquals(true, new PrefixMatchAssessment(pan, new byte[] {0x54, 0x13, 0x33, (byte) 0x90}).performAssessment());
        assertEquals(false, new PrefixMatchAssessment(pan, new byte[] {0x54, 0x13, 0x34, (byte) 0x90}).performAssessment());
    }

    @Test
    public void theStoredTagsMustHoldTheExpectedValues() {
        TlvStore current = new TlvStore();
        current.add(TagFactory.create(0xDF8301, new byte[] {0x02, 0x50}));
        TlvStore aid = new TlvStore();
        for (int tag = 0xDF8302; tag <= 0xDF8305; tag++) aid.add(TagFactory.create(tag, new byte[] {(byte) tag}));
        assertEquals(true, new TagSetMatchAssessment(current, aid, expected((byte) 0x05)).performAssessment());
        assertEquals(false, new TagSetMatchAssessment(current, aid, expected((byte) 0x06)).performAssessment());
    }

    private static ExpectedTags expected(byte afl) {
        return new ExpectedTags() {
            public byte[] getCountry() { return new byte[] {0x02, 0x50}; }
            public byte[] getLanguage() { return new byte[] {0x02}; }
            public byte[] getDd() { return new byte[] {0x03}; }
            public byte[] getAip() { return new byte[] {0x04}; }
            public byte[] getAfl() { return new byte[] {afl}; }
        };
    }
}
