package com.s.signeddata;

import com.s.content.CdaContent;
import com.s.content.SignedContent;
import com.s.crypto.CryptoSettings;

/** Signed dynamic application data of CDA: its ICC dynamic data signs the cryptogram and the relay resistance data. */
public final class CdaData extends SignedData {
    public CdaData(byte[] recovered, byte[] terminalDynamicData, CryptoSettings settings) {
        super(recovered, terminalDynamicData, settings);
    }

    @Override
    protected SignedContent read(byte[] dynamicData, byte[] hashResult) {
        return new CdaContent(dynamicData, hashResult);
    }
}
