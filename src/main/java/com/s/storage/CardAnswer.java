package com.s.storage;

import com.s.apdu.ResponseApdu;

/**
 * The card's answer to a data storage command: its data and the status word that ends it. The
 * steps read the answer as {@link #data()} and {@link #response()}, both the answer itself.
 */
public final class CardAnswer {
    private final byte[] bytes;
    private final int statusWord;

    /** Splits the card's raw answer into its data and its last two bytes, the status word. */
    public CardAnswer(byte[] raw) {
        if (raw == null || raw.length < 2) {
            throw new IllegalArgumentException("a card answer ends with a two-byte status word");
        }
        ResponseApdu answer = new ResponseApdu(raw);
        this.bytes = answer.data;
        this.statusWord = answer.statusWord() & 0xFFFF;
    }

    /** The command succeeded: the status word is 9000. */
    public boolean isSuccessful() {
        return statusWord == 0x9000;
    }

    public int getStatusWord() {
        return statusWord;
    }

    /** The data of the answer, less the status word (a copy). */
    public byte[] getBytes() {
        return bytes.clone();
    }

    public byte[] toByteArray() {
        return getBytes();
    }

    public CardAnswer data() {
        return this;
    }

    public CardAnswer response() {
        return this;
    }
}
