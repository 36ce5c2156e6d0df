package com.s.base;

import com.s.bus.BusContext;
import com.s.dispatch.Dispatcher;
import com.s.handlers.Bus;
import com.s.ids.Identifier;
import com.s.states.StateSink;
import com.s.statemachine.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes an account's flow and its dispatcher on the bus. The callback that the flow's handlers
 * report the account's next state to refuses a state that the account has not, as the constructor
 * does the initial one.
 */
public abstract class FlowFactory {
    protected final Bus bus;
    protected final Object config;
    private final List<Identifier> states;
    private final StateSink callback = this::moveTo;

    protected FlowFactory(Bus bus, Identifier initialState, Object config, List<Identifier> states,
                          BusContext busContext) {
        this.bus = bus;
        this.config = config;
        this.states = new ArrayList<>(states);
        moveTo(initialState);
    }

    public abstract Flow createFlow();

    public abstract Dispatcher createDispatcher();

    /** Where the flow's handlers send the account's next state. */
    public final StateSink getCallback() {
        return callback;
    }

    private void moveTo(Identifier state) {
        if (!states.contains(state)) {
            throw new IllegalArgumentException("Not a state of this account: " + state);
        }
    }
}
