package com.s.store;

import com.billing.plans.Tag;
import com.s.tlv.TlvStore;

import org.jetbrains.annotations.Nullable;

/**
 * One store of the kernel's data objects (the card's, the terminal's or the outcome's), each kept
 * under its tag number: a TlvStore, as the offline authentication's sessions and assessments read it.
 */
public final class RequestBuilder extends TlvStore {

    /** The same as {@link #get(int)}; null finds nothing. */
    @Nullable
    public Tag getTag(@Nullable Integer number) {
        return find(number);
    }

    /** Keeps the data object's new value (the same as {@link #put}). */
    public void update(Tag tag) {
        put(tag);
    }
}
