package com.zalratec.response;

import com.zalratec.emvcodes.ErrorCode;
import com.zalratec.emvcodes.ErrorDetail;

/**
 * The error indication (tag DF8115, six bytes): the level-1, level-2 and level-3 errors, the
 * card's status word, and the message on error (FF, N/A).
 */
public final class ErrorIndication {
    private byte level1;
    private byte level2;
    private short statusWord;

    /** The data object that the error is about, kept beside the six bytes; none when null. */
    private Object subject;

    /** Back to no error. */
    public void reset() {
        level1 = 0;
        level2 = 0;
        statusWord = 0;
        subject = null;
    }

    /** Names the data object that the error is about. */
    public void set(Object subject) {
        this.subject = subject;
    }

    public Object subject() {
        return subject;
    }

    public void setError(ErrorCode error) {
        level2 = error.toByte();
    }

    /** A level 2 error, as the com.s kernel's sessions and handlers name it. */
    public void setError(com.s.emvcodes.ErrorCode error) {
        level2 = error.toByte();
    }

    public void setError(ErrorDetail error) {
        level1 = error.toByte();
    }

    /** The error of the link to the card, as the com.s kernel's handlers name it (level 1). */
    public void setError(com.s.emvcodes.TerminalError error) {
        level1 = error.toByte();
    }

    public void setStatusWord(short statusWord) {
        this.statusWord = statusWord;
    }

    public byte[] toBytes() {
        return new byte[] {level1, level2, 0x00, (byte) (statusWord >> 8), (byte) statusWord, (byte) 0xFF};
    }
}
