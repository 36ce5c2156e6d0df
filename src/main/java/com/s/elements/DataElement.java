package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.Nullable;

/**
 * A data object of the kernel's data dictionary whose class names its tag: each TagXXXX of this
 * package is the data object with tag XXXX, as the tag factories of com.s.factories create it. The
 * objects that LinkedTagFactory creates also hold the object that follows them in the chain.
 */
public abstract class DataElement extends Tag {
    @Nullable
    private final Tag next;

    protected DataElement(int number, @Nullable TlvData value) {
        this(number, value, null);
    }

    protected DataElement(int number, @Nullable TlvData value, @Nullable Tag next) {
        super(number, value);
        this.next = next;
    }

    /** Whether bit {@code mask} of byte {@code index} of the value is set; false when the value is shorter. */
    protected final boolean bit(int index, int mask) {
        byte[] value = getPayload().toByteArray();
        return value.length > index && (value[index] & mask) != 0;
    }

    /** The object that follows this one in the chain, if any. */
    @Nullable
    public final Tag next() {
        return next;
    }
}
