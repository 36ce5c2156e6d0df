package com.zalratec.handlers;

import com.zalratec.messages.Event;
import com.zalratec.messages.Message;

/** Hears a kernel module's run: the events its states report, and its end. */
public interface Callback {
    void onEvent(Event event);

    /** The run ended: completed, with the message that goes on to the next step, or not, with its outcome. */
    void onOutcome(Message message, boolean completed);
}
