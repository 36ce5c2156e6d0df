package com.s.outcome;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The values a card read keeps for its outcome's data record, in the order they were put; the
 * record is encoded as their bytes one after another.
 */
public final class DataRecord {
    private final List<com.s.date.ByteString> values = new ArrayList<>();

    public void put(com.s.date.ByteString value) {
        if (value != null) {
            values.add(value);
        }
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void clear() {
        values.clear();
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (com.s.date.ByteString value : values) {
            out.writeBytes(value.getBytes());
        }
        return out.toByteArray();
    }
}
