package com.zalratec.messages;

import com.zalratec.emvcodes.EventType;

import org.jetbrains.annotations.NotNull;

/** The handle that a reader kernel's messages are addressed with; it creates the events reported under it. */
public final class Handle {
    private final String name;

    public Handle(@NotNull String name) {
        this.name = name;
    }

    @NotNull
    public Event create(@NotNull EventType type) {
        return new Event(this, type);
    }

    @Override
    public String toString() {
        return name;
    }
}
