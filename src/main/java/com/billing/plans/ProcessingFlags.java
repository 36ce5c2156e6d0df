package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Terminal Capabilities (tag 9F33): byte 2 names the CVMs the terminal supports. */
public class ProcessingFlags extends DataElement {
    public ProcessingFlags(TlvData value) {
        super(0x9F33, value);
    }

    /** Byte 2 b8: plaintext PIN for ICC verification. */
    public boolean supportsPlaintextPin() {
        return bit(1, 0x80);
    }

    /** Byte 2 b7: enciphered PIN for online verification. */
    public boolean supportsOnlinePin() {
        return bit(1, 0x40);
    }

    /** Byte 2 b6: signature (paper). */
    public boolean supportsSignature() {
        return bit(1, 0x20);
    }

    /** Byte 2 b5: enciphered PIN for offline verification. */
    public boolean supportsEncipheredPin() {
        return bit(1, 0x10);
    }

    /** Byte 2 b4: no CVM required. */
    public boolean supportsNoCvm() {
        return bit(1, 0x08);
    }

    /** Byte 1 b6: IC with contacts, so the card may be tried on the contact interface. */
    public boolean isFlag06() {
        return bit(0, 0x20);
    }
}
