package com.s.apdu;

import com.s.bytes.ByteUtils;

import java.util.Map;

/**
 * A card's answer as the kernel's response parsers read it: the data in front of the status word,
 * whether the card accepted the command (SW 9000) and whether the data is a response template
 * with tag 80. The split is that of {@link ApduResponse}.
 */
public final class ResponseApdu {
    /** Data the kernel keeps across responses; a reader build puts in a fresh map. */
    public static Map<Object, Object> EmvContext;

    public final byte[] data;
    private final ApduResponse response;

    public ResponseApdu(byte[] responseBytes) {
        this.response = new ApduResponse(responseBytes);
        this.data = response.body;
    }

    public boolean isSuccess() {
        return response.statusOk;
    }

    /** The status word the card ended its answer with. */
    public short statusWord() {
        return (short) ByteUtils.toUnsignedShort(response.statusWord[0], response.statusWord[1]);
    }

    public boolean hasValidTemplate() {
        return response.isTemplate80();
    }
}
