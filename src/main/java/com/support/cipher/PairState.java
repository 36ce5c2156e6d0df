package com.support.cipher;

/** The running position of {@code tlv.TlvUtils.decryptChars}, which decodes two characters at a time. */
public final class PairState {
    public int position;
}
