package com.billing;

import com.billing.builders.BuilderSet;
import com.billing.callbacks.Callback;
import com.billing.messages.Message;
import com.s.address.Address;
import com.s.handlers.Bus;
import com.s.handlers.Host;
import com.s.handlers.Sdk;
import com.s.messages.Logic;

import java.util.ArrayList;
import java.util.List;

/**
 * A bus that keeps what the handlers send, with a host holding the billing handlers' builders, or a
 * context and current state; and a callback that keeps the states a step went through and whether it completed.
 */
public final class RecordingBus implements Bus {
    public final List<Logic> sent = new ArrayList<>();
    private final Object context;
    private final Object current;
    private final BuilderSet builders;

    public RecordingBus(BuilderSet builders) {
        this(null, null, builders);
    }

    public RecordingBus(Object context, Object current) {
        this(context, current, null);
    }

    private RecordingBus(Object context, Object current, BuilderSet builders) {
        this.context = context;
        this.current = current;
        this.builders = builders;
    }

    @Override
    public void register(Sdk sdk) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void allow(Address a, Address b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void alias(Address pool, Address box) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void start() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Logic send(Logic logic) {
        logic.check();
        sent.add(logic);
        return null;
    }

    @Override
    public Logic sendAndWait(Logic logic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Host getHost() {
        return new Host() {
            @Override public Object getContext() { return context; }
            @Override public Object getStores() { return null; }
            @Override public Object data() { return null; }
            @Override public Object session() { return null; }
            @Override public Object current() { return current; }
            @Override public Object getBuilders() { return builders; }
            @Override public Object builders() { return builders; }
        };
    }

    public Message last() {
        return (Message) sent.get(sent.size() - 1);
    }

    public static final class RecordingCallback implements Callback {
        public final List<String> states = new ArrayList<>();
        public boolean completed;

        @Override
        public void advance(String state) {
            states.add(state);
        }

        @Override
        public void complete() {
            completed = true;
        }

        @Override
        public void fail(Message message, Exception cause) {
        }
    }
}
