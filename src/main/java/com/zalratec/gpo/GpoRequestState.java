/*
 * Builds and sends the GET_PROCESSING_OPTIONS command. It takes the value stored under tag
 * 14647569, wraps those bytes as tag 131 in a TagMap and sends them with events.second() as the
 * expected-response id. It then moves the machine to state B, where GpoResponseState handles the
 * reply.
 */
package com.zalratec.gpo;

import com.zalratec.command.CommandState;
import com.zalratec.commands.CommandType;
import com.zalratec.data.DataBuffer;
import com.s.handlers.Bus;
import com.zalratec.handlers.Context;
import com.zalratec.kernel.SdkProvider;
import com.zalratec.logging.Logger;
import com.zalratec.messages.Message;
import com.zalratec.outcome.TagStore;
import com.zalratec.outcome.TagStoreProvider;
import com.zalratec.statemachine.StateMachine;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;

public final class GpoRequestState extends CommandState {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", GpoRequestState.class.getSimpleName(), "3.0.4");
    private final TagStore requestBuilder;
    private GpoContext terminal;
    public GpoRequestState(Bus bus) {
        super(bus);
        // The tag store is fetched once, at construction, and the cast requires the environment's
        // services to implement TagStoreProvider.
        this.requestBuilder = ((TagStoreProvider) this.environment.services()).getTagStore();
    }

    @Override
    public final void start(Message sessionHandle, Context sdkHandle, StateMachine stateMachine) {
        this.terminal = (GpoContext) sdkHandle;
        // No presence check is made here; tag 14647569 is expected to be filled already by
        // AwaitDataState before the machine reaches this state.
        DataBuffer subject = requestBuilder.get(14647569).value();
        subject.markUsed();
        TagMap tag = new TagMap();
        tag.add(TagFactory.create(131, subject.toBytes()));
        SdkProvider sdkProvider = this.terminal;
        this.sendCommand(
                CommandType.GET_PROCESSING_OPTIONS,
                this.terminal.events.second(),
                sdkProvider,
                sdkProvider.profile.getHandle(),
                tag);
        // The move to state B happens right after sendCommand returns, so the response is handled
        // by the state keyed to the same id.
        stateMachine.moveTo(this.terminal.states.getStateB());
    }
}
