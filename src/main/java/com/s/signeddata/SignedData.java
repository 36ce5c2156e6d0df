package com.s.signeddata;

import com.s.content.SignedContent;
import com.s.crypto.CryptoSettings;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Signed dynamic application data (9F4B) recovered with the ICC public key (EMV Book 2, tables 17
 * and 22): header 6A, format 05, hash algorithm indicator, ICC dynamic data length, ICC dynamic
 * data, pad BB, hash result (20), trailer BC. The hash covers format to pad followed by the
 * terminal's dynamic data (the unpredictable number). Data not of this form throws
 * IllegalArgumentException.
 */
public abstract class SignedData {
    private final byte[] hashData;
    private final SignedContent content;

    /**
     * @param settings the hashing of the checks, SHA-1: the one hash algorithm (01) the data may name
     */
    protected SignedData(byte[] recovered, byte[] terminalDynamicData, CryptoSettings settings) {
        int end = recovered.length - 21;
        if (end < 4 || recovered[0] != 0x6A || recovered[1] != 0x05 || recovered[recovered.length - 1] != (byte) 0xBC) {
            throw new IllegalArgumentException("Not signed dynamic application data");
        }
        if (recovered[2] != 0x01) {
            throw new IllegalArgumentException("Hash algorithm other than SHA-1");
        }
        int length = recovered[3] & 0xFF;
        if (length == 0 || 4 + length > end) {
            throw new IllegalArgumentException("ICC dynamic data of " + length + " bytes");
        }
        ByteArrayOutputStream hashed = new ByteArrayOutputStream();
        hashed.write(recovered, 1, end - 1);
        hashed.write(terminalDynamicData, 0, terminalDynamicData.length);
        hashData = hashed.toByteArray();
        content = read(Arrays.copyOfRange(recovered, 4, 4 + length), Arrays.copyOfRange(recovered, end, end + 20));
    }

    /** The content of the ICC dynamic data, with the hash result the data carries. */
    protected abstract SignedContent read(byte[] dynamicData, byte[] hashResult);

    public final SignedContent getContent() {
        return content;
    }

    /** The data the hash result covers. */
    public final byte[] getHashData() {
        return hashData;
    }
}
