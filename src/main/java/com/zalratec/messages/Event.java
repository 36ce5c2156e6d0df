package com.zalratec.messages;

import com.zalratec.emvcodes.EventType;

import org.jetbrains.annotations.NotNull;

/** An event of a reader kernel's run, under the handle it belongs to. */
public class Event {
    private final Handle handle;
    private final EventType type;

    public Event(@NotNull Handle handle, @NotNull EventType type) {
        this.handle = handle;
        this.type = type;
    }

    @NotNull
    public final Handle handle() {
        return handle;
    }

    @NotNull
    public final EventType type() {
        return type;
    }
}
