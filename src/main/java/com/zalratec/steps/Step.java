package com.zalratec.steps;

import com.s.handlers.Terminal;
import com.zalratec.callbacks.StepCallback;
import com.zalratec.messages.Message;

/** One step of the reader kernel: started for a request, for a terminal; a failure goes to the callback. */
public interface Step {
    void start(Message request, Terminal terminal, StepCallback callback);
}
