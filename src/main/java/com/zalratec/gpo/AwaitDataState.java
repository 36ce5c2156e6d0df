/*
 * Waiting state of the GPO state machine. When a data event arrives, it stores the event's bytes
 * in the session store under tag 14647569, marks the buffer used and moves the machine to state C.
 * ReaderController registers GpoRequestState under state C, and that state reads tag 14647569
 * back. On timeout it dispatches a TIME_OUT event and returns to state A. start must run before
 * the other callbacks, because it caches the context and machine they dereference.
 */
package com.zalratec.gpo;

import com.zalratec.data.DataBuffer;
import com.zalratec.emvcodes.EventType;
import com.zalratec.events.DataEvent;
import com.s.handlers.Bus;
import com.zalratec.handlers.Context;
import com.zalratec.logging.Logger;
import com.zalratec.messages.Event;
import com.zalratec.messages.Message;
import com.zalratec.statemachine.StateMachine;
import com.zalratec.tlv.Component;
import com.billing.plans.TagFactory;
import com.zalratec.waiting.WaitingState;

public final class AwaitDataState extends WaitingState {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", AwaitDataState.class.getSimpleName(), "3.0.4");
    private GpoContext terminal;
    private StateMachine builder;

    public AwaitDataState(Bus bus) {
        super(bus, 40760);
    }

    @Override
    public final void start(Message sessionHandle, Context sdkHandle, StateMachine stateMachine) {
        // The cast requires the kernel to pass a GpoContext; terminal gives access to the state
        // ids, the profile and the event ids.
        this.terminal = (GpoContext) sdkHandle;
        this.builder = stateMachine;
        super.start(sessionHandle, sdkHandle, stateMachine);
    }

    @Override
    public final void onReady(Event event) {
        DataBuffer accounts = ((DataEvent) event).data;
        // The event is assumed to be a DataEvent.
        sessionHandle.getStore().put(TagFactory.create(14647569, accounts.toBytes()));
        accounts.markUsed();
        this.builder.moveTo(this.terminal.states.getStateC());
    }

    @Override
    public final void onTimeout(StateMachine stateMachine) {
        this.dispatch(sessionHandle.handle.create(EventType.TIME_OUT));
        // This uses the machine passed in, not the cached builder, and goes to state A, which is
        // the state this waiting state is registered under.
        stateMachine.moveTo(this.terminal.states.getStateA());
    }

    @Override
    public final Message exchange(Component tag) throws InterruptedException {
        // The tag is wrapped with the profile handle into a message and sent through the context's
        // transceive, which blocks and may be interrupted.
        return this.sdkHandle.transceive(buildMessage(this.terminal.profile.getHandle(), tag));
    }
}
