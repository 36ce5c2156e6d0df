package com.s.content;

/**
 * What signed dynamic application data carries: the hash result its signer computed, and the
 * cryptogram information data it signed (null where the data signs no cryptogram, as with DDA).
 */
public class SignedContent {
    private final Byte cryptogramInformation;
    private final byte[] hashResult;

    public SignedContent(Byte cryptogramInformation, byte[] hashResult) {
        this.cryptogramInformation = cryptogramInformation;
        this.hashResult = hashResult;
    }

    /** The signed cryptogram information data, or null when none is signed. */
    public Byte getCryptogramInformation() {
        return cryptogramInformation;
    }

    /** The hash result the data carries, which the hash of its input (format to pad, and the terminal's data) must give. */
    public byte[] getHashInput() {
        return hashResult;
    }
}
