package com.zalratec.messages;

import com.billing.plans.TagMap;
import com.s.ids.Identifier;
import com.zalratec.data.DataBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A message of a reader kernel's run: the handle it is addressed with, the data store it works on,
 * the event that it is for the state machine (the state's handler for that event takes it), and the
 * bytes it carries (a command to the card, or the card's answer: none when the card did not answer).
 */
public final class Message {
    @NotNull
    public final Handle handle;
    @NotNull
    private final TagMap store;
    @Nullable
    private final Identifier event;
    @Nullable
    private final DataBuffer data;

    public Message(@NotNull Handle handle, @NotNull TagMap store, @Nullable Identifier event, @Nullable DataBuffer data) {
        this.handle = handle;
        this.store = store;
        this.event = event;
        this.data = data;
    }

    @NotNull
    public TagMap getStore() {
        return store;
    }

    @Nullable
    public Identifier event() {
        return event;
    }

    @Nullable
    public DataBuffer data() {
        return data;
    }
}
