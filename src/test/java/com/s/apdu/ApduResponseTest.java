package com.s.apdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApduResponseTest {
    @Test
    public void splitsBodyAndStatusWordAndAcceptsOnly9000() {
        ApduResponse response = new ApduResponse(new byte[]{0x70, 0x01, 0x00, (byte) 0x90, 0x00});

        assertTrue(response.statusOk);
        assertArrayEquals(new byte[]{0x70, 0x01, 0x00}, response.body);
        assertTrue(response.isTemplate70());
        assertFalse(new ApduResponse(new byte[]{0x6A, (byte) 0x82}).statusOk);
    }

    @Test
    public void answerTooShortForStatusWordIsRefused() {
        ApduResponse response = new ApduResponse(new byte[]{(byte) 0x90});

        assertFalse(response.statusOk);
        assertArrayEquals(new byte[0], response.body);
        assertArrayEquals(new byte[2], response.statusWord);
    }
}
