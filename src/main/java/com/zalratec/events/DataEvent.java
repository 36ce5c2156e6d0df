package com.zalratec.events;

import com.zalratec.data.DataBuffer;
import com.zalratec.emvcodes.EventType;
import com.zalratec.messages.Event;
import com.zalratec.messages.Handle;

/** The data that a waiting state waited for. */
public final class DataEvent extends Event {
    public final DataBuffer data;

    public DataEvent(Handle handle, DataBuffer data) {
        super(handle, EventType.DATA_RECEIVED);
        this.data = data;
    }
}
