package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Terminal Capabilities (tag 9F33): byte 2 names the CVMs the terminal supports. */
public class ProcessingFlags extends DataElement {
    public ProcessingFlags(TlvData value) {
        super(0x9F33, value);
    }

    private boolean cvmCapability(int mask) {
        byte[] value = getPayload().toByteArray();
        return value.length >= 2 && (value[1] & mask) != 0;
    }

    /** Byte 2 b8: plaintext PIN for ICC verification. */
    public boolean supportsPlaintextPin() {
        return cvmCapability(0x80);
    }

    /** Byte 2 b7: enciphered PIN for online verification. */
    public boolean supportsOnlinePin() {
        return cvmCapability(0x40);
    }

    /** Byte 2 b6: signature (paper). */
    public boolean supportsSignature() {
        return cvmCapability(0x20);
    }

    /** Byte 2 b5: enciphered PIN for offline verification. */
    public boolean supportsEncipheredPin() {
        return cvmCapability(0x10);
    }

    /** Byte 2 b4: no CVM required. */
    public boolean supportsNoCvm() {
        return cvmCapability(0x08);
    }
}
