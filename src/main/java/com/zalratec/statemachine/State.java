package com.zalratec.statemachine;

import com.s.handlers.Bus;
import com.zalratec.handlers.Context;
import com.zalratec.messages.Message;

/** A state's work in a reader kernel's state machine: run for a message, in a context. */
public abstract class State {
    protected final Bus bus;

    protected State(Bus bus) {
        this.bus = bus;
    }

    public abstract void start(Message message, Context context, StateMachine stateMachine);
}
