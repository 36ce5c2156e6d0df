package com.s.emvcodes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OutcomeTest {
    @Test
    public void byteMapsToItsOutcomeAndUnknownBytesToNotApplicable() {
        assertEquals(Outcome.ONLINE_REQUEST, Outcome.fromByte((byte) 0x30));
        assertEquals(Outcome.NA, Outcome.fromByte((byte) 0x00));
        assertEquals(StatusCode.NA, StatusCode.fromByte((byte) 0xF0));
        assertEquals(StatusCode.NA, StatusCode.fromByte((byte) 0x40));
    }
}
