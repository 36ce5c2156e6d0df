package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.date.Bytes;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

/**
 * The card's CVM list (tag 8E): amount X and amount Y, four binary bytes each, then the CV rules,
 * two bytes each (method code, condition code). The rules are read in list order.
 */
public class CvmList extends DataElement {
    private static final int AMOUNTS_LENGTH = 8;
    private int position = AMOUNTS_LENGTH;

    public CvmList(TlvData value) {
        super(0x8E, value);
    }

    protected CvmList(TlvData value, Tag next) {
        super(0x8E, value, next);
    }

    /** Both amounts are there and the rules fill whole pairs of bytes. */
    public boolean isValid() {
        int length = getPayload().size();
        return length >= AMOUNTS_LENGTH && (length - AMOUNTS_LENGTH) % 2 == 0;
    }

    @NotNull
    public Bytes amountX() {
        return part(0, 4);
    }

    @NotNull
    public Bytes amountY() {
        return part(4, 8);
    }

    public synchronized boolean hasNextRule() {
        return position + 2 <= getPayload().size();
    }

    /** The next rule's two bytes; the list moves on past them. */
    @NotNull
    public synchronized Bytes nextRule() {
        Bytes rule = part(position, position + 2);
        position += 2;
        return rule;
    }

    private Bytes part(int from, int to) {
        byte[] value = getPayload().toByteArray();
        if (value.length < to) {
            throw new IllegalStateException("CVM list too short");
        }
        return Bytes.of(Arrays.copyOfRange(value, from, to));
    }
}
