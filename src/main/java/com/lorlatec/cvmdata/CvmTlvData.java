package com.lorlatec.cvmdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The card's CVM data that the CVM steps judge: the no-CVM TLV, the third CVM TLV and whether an
 * online cryptogram is required. A TLV the card did not give is null.
 */
public final class CvmTlvData {
    public final Tlv noCvmTlv;
    public final Tlv tertiaryTlv;
    public final boolean onlineCryptogramRequired;

    public CvmTlvData(Tlv noCvmTlv, Tlv tertiaryTlv, boolean onlineCryptogramRequired) {
        this.noCvmTlv = noCvmTlv;
        this.tertiaryTlv = tertiaryTlv;
        this.onlineCryptogramRequired = onlineCryptogramRequired;
    }
}
