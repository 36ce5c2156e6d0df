package com.zalratec.command;

import com.billing.plans.TagMap;
import com.s.handlers.Bus;
import com.zalratec.handlers.Context;
import com.zalratec.kernel.SdkProvider;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;
import com.zalratec.response.OutcomeBuild;
import com.zalratec.statemachine.State;
import com.zalratec.statemachine.StateMachine;

/** Runs where the state machine cannot go on (a move or a message that it does not allow): the run ends with END APPLICATION. */
public final class FallbackState extends State {
    private final Handle handle;

    public FallbackState(Bus bus, SdkProvider terminal, Handle handle) {
        super(bus);
        this.handle = handle;
    }

    @Override
    public void start(Message message, Context context, StateMachine stateMachine) {
        OutcomeBuild outcome = new OutcomeBuild(handle, message == null ? new TagMap() : message.getStore());
        stateMachine.finish(outcome.endApplication(), false);
    }
}
