package com.talrolio.mpos.sdk.cardreader.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReaderQualifiersTest {
    @Test
    fun ttqBitsAreReadFromTheirBytes() {
        val ttq = TerminalTransactionQualifiers("B6004000")

        assertTrue(ttq.isMsModeSupported)
        assertTrue(ttq.isEmvModeSupported)
        assertTrue(ttq.isOnlinePinSupported)
        assertFalse(ttq.isReaderOfflineOnly)
        assertTrue(ttq.isConsumerDeviceCvmSupported)
        assertFalse(ttq.isCvmRequired)
    }

    @Test
    fun cvmRequiredIsWrittenToACopyOnly() {
        val ttq = TerminalTransactionQualifiers("36004000")
        val copy = ttq.copy()
        copy.isCvmRequired = true

        assertEquals("36404000", copy.toHexString())
        assertFalse(ttq.isCvmRequired)
    }

    @Test
    fun terminalCapabilitiesNameEachBit() {
        val capabilities = TerminalCapabilitiesQualifiers("E0F8C8")

        assertTrue(capabilities.isIcWithContactSupported)
        assertTrue(capabilities.isNoCvmRequired)
        assertTrue(capabilities.isCDASupported)
        assertFalse(capabilities.isCardcaptureSupported)
    }
}
