package com.zalratec.kernel;

import com.s.handlers.Bus;
import com.zalratec.factories.MessageFactory;
import com.zalratec.handlers.Callback;
import com.zalratec.ids.Identifier;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;
import com.zalratec.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One module of the reader kernel: a state machine over its context, run for a message, whose end
 * goes to the module's callback. The module's messages are addressed with its handle.
 */
public abstract class KernelModule {
    protected final Bus bus;
    protected final SdkProvider terminal;
    private final Handle handle;
    private final List<Identifier> ids;
    private final Callback callback;

    protected KernelModule(Bus bus, Handle handle, SdkProvider terminal, List<Identifier> ids, Callback callback) {
        this.bus = bus;
        this.handle = handle;
        this.terminal = terminal;
        this.ids = new ArrayList<>(ids);
        this.callback = callback;
    }

    /** The handle that the module's messages are addressed with. */
    @NotNull
    public final Handle getConfig() {
        return handle;
    }

    /** The identifiers that the module is known by. */
    @NotNull
    public final List<Identifier> getIds() {
        return new ArrayList<>(ids);
    }

    public abstract StateMachine createStateMachine();

    /** The factory of the messages that start this module. */
    public abstract MessageFactory createMessageFactory();

    /** Runs a new state machine for the message; the machine's end goes to the callback. */
    public final StateMachine run(@NotNull Message message) {
        StateMachine stateMachine = createStateMachine();
        stateMachine.setCallback(callback);
        stateMachine.handle(message);
        return stateMachine;
    }
}
