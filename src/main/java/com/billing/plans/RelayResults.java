package com.billing.plans;

import com.s.store.RequestBuilder;
import com.s.tags.VerificationResults;
import com.s.tlv.TlvData;

/**
 * The terminal verification results (tag 95) as the relay resistance check writes them into the
 * store that holds them. Byte 5: bit 4 relay resistance threshold exceeded, bit 3 relay
 * resistance time limits exceeded, bits 2-1 relay resistance performed (00 not supported,
 * 10 performed). One made without a store (tag 95 as the tag factories make it) writes them into its own
 * verification results.
 */
public class RelayResults extends VerificationResults {
    private static final int THRESHOLD_EXCEEDED = 0x08;
    private static final int TIME_LIMITS_EXCEEDED = 0x04;
    private static final int PERFORMED_BITS = 0x03;
    private static final int PERFORMED = 0x02;

    private final RequestBuilder store;
    private int marks;

    public RelayResults(byte[] value, RequestBuilder store) {
        super(new TlvData(value));
        if (value == null || value.length != 5) {
            throw new IllegalArgumentException("The terminal verification results take five bytes");
        }
        this.store = store;
    }

    protected RelayResults(TlvData value) {
        super(value);
        this.store = null;
    }

    /** Clears the relay resistance bits in the store. */
    public void reset() {
        write(0);
    }

    public void markTimeExceeded() {
        marks |= TIME_LIMITS_EXCEEDED;
    }

    public void markOutOfRange() {
        marks |= THRESHOLD_EXCEEDED;
    }

    /** Writes the marks and "relay resistance performed" to the store. */
    public void commit() {
        write(marks | PERFORMED);
    }

    private void write(int relayBits) {
        VerificationResults current = store == null ? this : (VerificationResults) store.get(0x95);
        byte[] value = (current == null ? this : current).toByteArray();
        value[4] = (byte) ((value[4] & ~(THRESHOLD_EXCEEDED | TIME_LIMITS_EXCEEDED | PERFORMED_BITS)) | relayBits);
        if (store == null) {
            results[4] = value[4];
        } else {
            store.put(new RelayResults(value, store));
        }
    }
}
