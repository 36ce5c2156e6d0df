package com.s.content;

import com.s.profile.ExpectedTags;

import java.util.Arrays;

/**
 * The ICC dynamic data of CDA (EMV Book 2, table 19; EMV contactless Book C-2 with relay
 * resistance): ICC dynamic number length and number, cryptogram information data, application
 * cryptogram (8), transaction data hash code (20), then terminal relay resistance entropy (4,
 * DF8301), device relay resistance entropy (4, DF8302), min and max time for processing the relay
 * resistance APDU (2 each, DF8303, DF8304) and device estimated transmission time (2, DF8305).
 * A relay resistance value the data does not hold is empty.
 */
public final class CdaContent extends SignedContent implements ExpectedTags {
    private final byte[] terminalEntropy;
    private final byte[] deviceEntropy;
    private final byte[] minimumTime;
    private final byte[] maximumTime;
    private final byte[] transmissionTime;

    public CdaContent(byte[] dynamicData, byte[] hashResult) {
        super(dynamicData[1 + (dynamicData[0] & 0xFF)], hashResult);
        int offset = 1 + (dynamicData[0] & 0xFF) + 1 + 8 + 20;
        if (offset > dynamicData.length) {
            throw new IllegalArgumentException("ICC dynamic data too short for CDA");
        }
        terminalEntropy = part(dynamicData, offset, 4);
        deviceEntropy = part(dynamicData, offset + 4, 4);
        minimumTime = part(dynamicData, offset + 8, 2);
        maximumTime = part(dynamicData, offset + 10, 2);
        transmissionTime = part(dynamicData, offset + 12, 2);
    }

    private static byte[] part(byte[] data, int from, int length) {
        return from + length > data.length ? new byte[0] : Arrays.copyOfRange(data, from, from + length);
    }

    /** Terminal relay resistance entropy (DF8301). */
    @Override
    public byte[] getCountry() {
        return terminalEntropy;
    }

    /** Device relay resistance entropy (DF8302). */
    @Override
    public byte[] getLanguage() {
        return deviceEntropy;
    }

    /** Min time for processing relay resistance APDU (DF8303). */
    @Override
    public byte[] getDd() {
        return minimumTime;
    }

    /** Max time for processing relay resistance APDU (DF8304). */
    @Override
    public byte[] getAip() {
        return maximumTime;
    }

    /** Device estimated transmission time for relay resistance R-APDU (DF8305). */
    @Override
    public byte[] getAfl() {
        return transmissionTime;
    }
}
