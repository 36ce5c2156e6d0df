package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * The kernel's CVM results (tag FF00000C), laid out as tag 9F34 (EMV Book 4 A4): byte 1 the CVM
 * performed (b6-b1 the method), byte 2 its condition, byte 3 the result (00 unknown, 01 failed,
 * 02 successful).
 */
public class CvmTag extends DataElement {
    public CvmTag(TlvData value) {
        super(0xFF00000C, value);
    }

    /** Byte 3: the CVM result. */
    public int getResult() {
        return getPayload().length() > 2 ? getPayload().toByteArray()[2] : 0;
    }

    /** Sets the CVM result (byte 3 of the stored value) to successful (02). */
    public void markSuccessful() {
        byte[] results = java.util.Arrays.copyOf(getPayload().toByteArray(), Math.max(3, getPayload().length()));
        results[2] = 0x02;
        setPayload(new TlvData(results));
    }

    /** The method performed is signature (1E), or a PIN with signature (03 plaintext, 05 enciphered). */
    public boolean isSignatureRequired() {
        int method = getPayload().length() > 0 ? getPayload().toByteArray()[0] & 0x3F : 0;
        return method == 0x1E || method == 0x03 || method == 0x05;
    }
}
