package com.zalratec.waiting;

import com.billing.plans.TagMap;
import com.s.handlers.Bus;
import com.zalratec.handlers.Context;
import com.zalratec.messages.Event;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;
import com.zalratec.statemachine.State;
import com.zalratec.statemachine.StateMachine;
import com.zalratec.tlv.Component;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A state that waits for an event: started, it waits for the machine to hand it the next event
 * ({@link #onReady}); when none comes within its time (in milliseconds), it times out
 * ({@link #onTimeout}).
 */
public abstract class WaitingState extends State {
    private final int timeout;
    protected Message sessionHandle;
    protected Context sdkHandle;
    private StateMachine stateMachine;

    protected WaitingState(Bus bus, int timeout) {
        super(bus);
        this.timeout = timeout;
    }

    @Override
    public void start(Message sessionHandle, Context sdkHandle, StateMachine stateMachine) {
        this.sessionHandle = sessionHandle;
        this.sdkHandle = sdkHandle;
        this.stateMachine = stateMachine;
        stateMachine.await(this);
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                stateMachine.timeOut(WaitingState.this);
                timer.cancel();
            }
        }, timeout);
    }

    public abstract void onReady(Event event);

    public abstract void onTimeout(StateMachine stateMachine);

    /** Asks for the component's data. */
    public abstract Message exchange(Component tag) throws InterruptedException;

    /** The message asking for a component, under the handle. */
    protected final Message buildMessage(Handle handle, Component tag) {
        TagMap store = new TagMap();
        store.put(com.billing.plans.TagFactory.create(tag.tag(), tag.value().toBytes()));
        return new Message(handle, store, null, tag.value());
    }

    /** Reports an event of the run. */
    protected final void dispatch(Event event) {
        stateMachine.dispatch(event);
    }
}
