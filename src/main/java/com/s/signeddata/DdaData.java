package com.s.signeddata;

import com.s.content.SignedContent;
import com.s.crypto.CryptoSettings;

/** Signed dynamic application data of DDA: its ICC dynamic data holds the ICC dynamic number only, no cryptogram. */
public final class DdaData extends SignedData {
    public DdaData(byte[] recovered, byte[] terminalDynamicData, CryptoSettings settings) {
        super(recovered, terminalDynamicData, settings);
    }

    @Override
    protected SignedContent read(byte[] dynamicData, byte[] hashResult) {
        return new SignedContent(null, hashResult);
    }
}
