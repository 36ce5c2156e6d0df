package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * The kernel's CVM results (tag FF00000C), laid out as tag 9F34 (EMV Book 4 A4): byte 1 the CVM
 * performed (b6-b1 the method), byte 2 its condition, byte 3 the result (00 unknown, 01 failed,
 * 02 successful).
 */
public class CvmTag extends DataElement {
    private final byte[] results = new byte[3];

    public CvmTag(TlvData value) {
        super(0xFF00000C, value);
        byte[] given = getPayload().toByteArray();
        System.arraycopy(given, 0, results, 0, Math.min(given.length, results.length));
    }

    /** Byte 3: the CVM result. */
    public int getResult() {
        return results[2];
    }

    /** Sets the CVM result to successful (02). */
    public void markSuccessful() {
        results[2] = 0x02;
    }

    /** The method performed is signature (1E), or a PIN with signature (03 plaintext, 05 enciphered). */
    public boolean isSignatureRequired() {
        int method = results[0] & 0x3F;
        return method == 0x1E || method == 0x03 || method == 0x05;
    }
}
