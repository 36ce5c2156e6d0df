package com.zalratec.messages;

import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.messages.Body;
import com.s.messages.Logic;
import com.zalratec.ids.Identifier;
import com.zalratec.data.DataBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A message of a reader kernel's run: the handle it is addressed with, the data store it works on,
 * the event that it is for the state machine (the state's handler for that event takes it), and the
 * bytes it carries (a command to the card, or the card's answer: none when the card did not answer).
 * A kernel step's message on the bus is one too: its id (the address of the process it is for), its
 * type, its origin (the address it comes from) and its payload; such a message has no handle or store.
 */
public final class Message extends Logic {
    public final Handle handle;
    private final TagMap store;
    @Nullable
    private final Identifier event;
    @Nullable
    private final DataBuffer data;

    public Message(@NotNull Handle handle, @NotNull TagMap store, @Nullable Identifier event, @Nullable DataBuffer data) {
        super(null, null, null, null);
        this.handle = handle;
        this.store = store;
        this.event = event;
        this.data = data;
    }

    /** A message for the bus, from origin to the process id, of the type, carrying the payload. */
    public Message(Address id, Address type, Address origin, Body payload) {
        super(type, origin, id, payload);
        this.handle = null;
        this.store = null;
        this.event = null;
        this.data = null;
    }

    /** The address of the process the message is for. */
    public Address id() {
        return getDestination();
    }

    /** The address the message comes from. */
    public Address origin() {
        return getSource();
    }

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
