package com.s.tags;

import com.billing.plans.RelayResults;
import com.s.tlv.TlvData;

/**
 * Terminal Verification Results (tag 95) as the card data check reads them. Byte 1 b8 is
 * "offline data authentication was not performed"; the contactless kernel's one offline data
 * authentication is CDA, so a clear b8 reads as CDA performed.
 */
public class VerificationResultsTag extends RelayResults {
    public VerificationResultsTag(TlvData value) {
        super(value);
    }

    /** Byte 1 b8 clear: offline data authentication (CDA) was performed. */
    public boolean isCdaPerformed() {
        return getPayload().length() > 0 && (results[0] & 0x80) == 0;
    }

    /** Byte 1 b3: the card authentication method (CDA) failed. */
    public void setCamFailed() {
        results[0] |= 0x04;
    }

    /** Byte 3 b8: cardholder verification was not successful. */
    public boolean isCvmFlagSet() {
        return (results[2] & 0x80) != 0;
    }
}
