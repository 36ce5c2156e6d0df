/*
 * Builds the state machine for this reader flow. The constructor makes a FlowConfig from the
 * account provider and new FlowEvents and FlowStates. createFlow then creates the shared and
 * session state objects, builds four States that map event identifiers to handlers, wires the
 * transitions and sets a completion handler. createDispatcher routes by the same events object.
 * The private state builders read the sharedState and sessionState fields, so they depend on
 * createFlow setting those first.
 */
package com.s.fq;

import com.s.accounts.AccountProvider;
import com.s.base.FlowFactory;
import com.s.handlers.Bus;
import com.s.bus.BusContext;
import com.s.completion.CompletionHandler;
import com.s.dispatch.Dispatcher;
import com.s.handlers.BusHandler;
import com.s.handlers.DefaultHandler;
import com.s.fo.CandidateMatcher;
import com.s.fo.SessionHandler;
import com.s.handlers.SessionState;
import com.s.handlers.SessionStateHandler;
import com.s.handlers.SharedState;
import com.s.handlers.SharedStateHandler;
import com.s.handlers.SharedStateReader;
import com.s.handlers.TlvHandler;
import com.s.handlers.WrappingHandler;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;
import com.s.logging.Logger;
import com.s.statemachine.BasicFlow;
import com.s.statemachine.Flow;
import com.s.statemachine.State;
import com.s.tlv.TlvDecoder;
import com.s.emv.TlvFlattener;

import java.util.Arrays;

public class ReaderFlow extends FlowFactory {
    private SharedState sharedState;
    private SessionState sessionState;

    /**
     * TLV events go to a TlvHandler wrapped in WrappingHandler. It shares the same SharedState
     * instance that the start and session states use.
     */
    private State createTlvState(final FlowConfig flowConfig) {
        final State state = new State(flowConfig.states.getTlvState());
        state.addHandler(flowConfig.events.getTlvEvent(), new WrappingHandler(this.bus, new TlvHandler(this.bus, flowConfig, new TlvFlattener(), this.sharedState)));
        state.addHandler(flowConfig.events.getDefaultEvent(), new DefaultHandler());
        return state;
    }

    @Override
    public final Flow createFlow() {
        final FlowConfig flowConfig = (FlowConfig)this.config;
        // These are assigned before any create*State call because the handlers capture these
        // references when they are built. Each createFlow call replaces them with new instances.
        this.sharedState = new SharedState(this.bus);
        this.sessionState = new SessionState(this.bus);
        // The flow is identified as APP_SELECTION in the default identifier space.
        final Flow flow = new BasicFlow(flowConfig, new Identifier(IdentifierSpace.getDefault(), "APP_SELECTION"));
        flow.setInitialState(this.createStartState(flowConfig));
        flow.addState(this.createSessionSetupState(flowConfig));
        flow.addState(this.createSessionState(flowConfig));
        flow.addState(this.createTlvState(flowConfig));
        // Registers these edges: start→setup, setup→session, session→start, session→TLV,
        // TLV→start, and also start→TLV, which bypasses the session steps.
        flow.addTransition(flowConfig.states.getStartState(), flowConfig.states.getSessionSetupState()).chainTransition(flowConfig.states.getSessionSetupState(), flowConfig.states.getSessionState()).chainTransition(flowConfig.states.getSessionState(), flowConfig.states.getStartState()).chainTransition(flowConfig.states.getSessionState(), flowConfig.states.getTlvState()).chainTransition(flowConfig.states.getTlvState(), flowConfig.states.getStartState()).addTransition(flowConfig.states.getStartState(), flowConfig.states.getTlvState());
        flow.setCompletionHandler(new CompletionHandler(this.bus, flowConfig, this.getCallback()));
        return flow;
    }

    @Override
    public final Dispatcher createDispatcher() {
        // Uses the config's FlowEvents instance, so the dispatcher and the states share the same
        // event identifiers.
        return new FlowDispatcher(((FlowConfig)this.config).events, this.getCallback());
    }

    private State createSessionState(final FlowConfig flowConfig) {
        final State state = new State(flowConfig.states.getSessionState());
        final SharedStateReader sharedStateReader = new SharedStateReader(this.sharedState);
        // bus.session() is cast to TransactionContext, which throws ClassCastException if the bus
        // holds another session type. The matcher reads candidates through a SharedStateReader
        // over the shared state.
        state.addHandler(flowConfig.events.getSessionEvent(), new WrappingHandler(this.bus, new SessionHandler(this.bus, (com.s.context.TransactionContext) this.bus.session(), new CandidateMatcher(sharedStateReader), new TlvDecoder())));
        state.addHandler(flowConfig.events.getDefaultEvent(), new DefaultHandler());
        return state;
    }

    public ReaderFlow(final Bus bus, final AccountProvider accountProvider, final BusContext busContext) {
        // The provider's initial state is passed both as the starting state and as the first entry
        // of the list of four provider states.
        super(bus, accountProvider.getInitialState(), new FlowConfig(accountProvider, new FlowEvents(), new FlowStates()), Arrays.asList(accountProvider.getInitialState(), accountProvider.getIdleState(), accountProvider.getDoneState(), accountProvider.getFailedState()), busContext);
    }

    private State createStartState(final FlowConfig flowConfig) {
        final State state = new State(flowConfig.states.getStartState());
        state.addHandler(flowConfig.events.getStartEvent(), new BusHandler(this.bus));
        state.addHandler(flowConfig.events.getSharedStateEvent(), new SharedStateHandler(this.bus, this.sharedState));
        state.addHandler(flowConfig.events.getDefaultEvent(), new DefaultHandler());
        return state;
    }

    private State createSessionSetupState(final FlowConfig flowConfig) {
        final State state = new State(flowConfig.states.getSessionSetupState());
        // Session-setup events feed the SessionState object created in createFlow.
        state.addHandler(flowConfig.events.getSessionSetupEvent(), new WrappingHandler(this.bus, new SessionStateHandler(this.bus, this.sessionState)));
        state.addHandler(flowConfig.events.getDefaultEvent(), new DefaultHandler());
        return state;
    }

    static {
        Logger.create("ContactlessReaderSdk::core", ReaderFlow.class.getSimpleName(), "3.0.4");
    }
}
