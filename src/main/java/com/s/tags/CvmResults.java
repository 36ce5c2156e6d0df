package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;

/**
 * CVM Results (tag 9F34): the method performed, its condition and its result, one byte each, as the
 * CVM checks record them.
 */
public class CvmResults extends DataElement {
    private final byte[] results = new byte[3];

    public CvmResults(TlvData value) {
        super(0x9F34, value);
        byte[] given = getPayload().toByteArray();
        System.arraycopy(given, 0, results, 0, Math.min(given.length, results.length));
    }

    /** The methods recorded without a rule of the card's list. */
    public enum Method {
        CDCVM(0x01),
        NO_CVM_REQUIRED(0x3F);

        private final int code;

        Method(int code) {
            this.code = code;
        }
    }

    /** The result byte. */
    public enum Outcome {
        UNKNOWN(0x00),
        FAILED(0x01),
        SUCCESSFUL(0x02);

        private final int code;

        Outcome(int code) {
            this.code = code;
        }

        public byte code() {
            return (byte) code;
        }
    }

    /** Records a method with condition 00. */
    public synchronized void record(@NotNull Method method, @NotNull Outcome outcome) {
        recordRule((byte) method.code, (byte) 0x00, outcome.code());
    }

    /** Records the rule's own method and condition bytes with the result. */
    public synchronized void recordRule(byte method, byte condition, byte result) {
        results[0] = method;
        results[1] = condition;
        results[2] = result;
    }

    /** The three bytes as recorded. */
    @NotNull
    public synchronized byte[] toByteArray() {
        return results.clone();
    }
}
