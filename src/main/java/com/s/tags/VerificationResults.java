package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;

/**
 * Terminal Verification Results (tag 95): five bytes of flags that the terminal's checks set
 * while a transaction runs (EMV Book 3, Annex C5).
 */
public class VerificationResults extends DataElement {
    protected final byte[] results = new byte[5];

    public VerificationResults(TlvData value) {
        super(0x95, value);
        byte[] given = getPayload().toByteArray();
        System.arraycopy(given, 0, results, 0, Math.min(given.length, results.length));
    }

    /** Byte 2, b8: ICC and terminal have different application versions. */
    public void flagVersionMismatch() {
        results[1] |= (byte) 0x80;
    }

    /** Byte 2, b7: expired application. */
    public void flagExpired() {
        results[1] |= 0x40;
    }

    /** Byte 2, b6: application not yet effective. */
    public void flagNotYetEffective() {
        results[1] |= 0x20;
    }

    /** Byte 2, b5: requested service not allowed for card product. */
    public void flagServiceNotAllowed() {
        results[1] |= 0x10;
    }

    /** Byte 1, b6: ICC data missing. */
    public void setIccDataMissing() {
        results[0] |= 0x20;
    }

    /** Byte 3, b8: cardholder verification was not successful. */
    public void setCvmNotSuccessful() {
        results[2] |= (byte) 0x80;
    }

    /** Byte 3, b7: unrecognised CVM. */
    public void setUnrecognisedCvm() {
        results[2] |= 0x40;
    }

    /** Byte 3, b3: online PIN entered. */
    public void setOnlinePinEntered() {
        results[2] |= 0x04;
    }

    /** The five bytes as the flags now stand. */
    @NotNull
    public byte[] toByteArray() {
        return results.clone();
    }
}
