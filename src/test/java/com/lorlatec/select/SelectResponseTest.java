package com.lorlatec.select;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;

import org.junit.Test;

public class SelectResponseTest {
    @Test
    public void aResponseWithContentAndNoErrorIsSuccessful() {
        SelectResponse response = new SelectResponse();
        response.setContent(new SelectResponseData());

        assertTrue(response.isSuccessful());
        assertFalse(response.isExecutionFailed());
    }

    @Test
    public void aRefusedSelectWithoutDataIsNotSuccessfulAndFailed() {
        SelectResponse response = new SelectResponse();
        response.setError(new SelectApduError(new byte[] {(byte) 0x6A, (byte) 0x82}));

        assertFalse(response.isSuccessful());
        assertTrue(response.isExecutionFailed());
    }
}
