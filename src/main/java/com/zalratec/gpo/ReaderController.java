/*
 * Kernel module that wires up the GPO flow. The constructor builds a GpoContext from the account
 * provider, a GpoEvents and a ReaderStrings, and registers the provider's three ids.
 * createStateMachine connects three states: A waits for data, C sends the GPO command and B
 * handles the response. The ids in GpoEvents link each state's handler to the events it receives.
 * createMessageFactory builds a GpoMessageFactory from the same GpoEvents instance.
 */
package com.zalratec.gpo;

import com.zalratec.command.FallbackState;
import com.zalratec.emv.DefaultCvmFactory;
import com.zalratec.factories.MessageFactory;
import com.s.handlers.Bus;
import com.zalratec.handlers.Callback;
import com.zalratec.ids.Identifier;
import com.zalratec.ids.Scope;
import com.zalratec.kernel.KernelModule;
import com.zalratec.logging.Logger;
import com.zalratec.profile.AccountProvider;
import com.zalratec.statemachine.DefaultStateMachine;
import com.zalratec.statemachine.ErrorHandler;
import com.zalratec.statemachine.StateMachine;

import java.util.Arrays;

public class ReaderController extends KernelModule {

    static {
        Logger.create("ContactlessReaderSdk::core", ReaderController.class.getSimpleName(), "3.0.4");
    }

    public ReaderController(Bus bus, AccountProvider accountProvider, Callback callback) {
        super(bus,
                accountProvider.getHandle(),
                new GpoContext(accountProvider, new GpoEvents(), new ReaderStrings()),
                Arrays.asList(
                        accountProvider.getPrimaryId(),
                        accountProvider.getSecondaryId(),
                        accountProvider.getTertiaryId()),
                callback);
    }

    @Override
    public final StateMachine createStateMachine() {
        GpoContext currentTerminal = (GpoContext) this.terminal;
        StateMachine stateMachine = new DefaultStateMachine(
                currentTerminal,
                new Identifier(Scope.defaultScope(), "GPO_STATE_MACHINE"));
        // The initial state is A, so each run begins by waiting for data.
        stateMachine.setInitialState(this.createAwaitDataState(currentTerminal));
        stateMachine.addState(this.createGpoRequestState(currentTerminal));
        stateMachine.addState(this.createGpoResponseState(currentTerminal));
        // These pairs follow the moves the states make: AwaitDataState moves from A to C, and
        // GpoRequestState moves from C to B.
        stateMachine.addTransition(currentTerminal.states.getStateA(), currentTerminal.states.getStateC());
        stateMachine.addBackTransition(currentTerminal.states.getStateC(), currentTerminal.states.getStateB());
        stateMachine.addBackTransition(currentTerminal.states.getStateB(), currentTerminal.states.getStateA());
        // The fallback state takes the same bus, context and configuration as the module.
        stateMachine.setFallbackState(new FallbackState(this.bus, currentTerminal, this.getConfig()));
        return stateMachine;
    }

    @Override
    public final MessageFactory createMessageFactory() {
        return new GpoMessageFactory(((GpoContext) this.terminal).events, this.getConfig());
    }

    private ErrorHandler createAwaitDataState(GpoContext currentTerminal) {
        ErrorHandler handler = new ErrorHandler(currentTerminal.states.getStateA());
        // State A's handler is keyed by events.first().
        handler.addHandler(currentTerminal.events.first(), new AwaitDataState(this.bus));
        return handler;
    }
    private ErrorHandler createGpoResponseState(GpoContext currentTerminal) {
        ErrorHandler handler = new ErrorHandler(currentTerminal.states.getStateB());
        // State B's handler is keyed by events.second(), the same id GpoRequestState sends with
        // its command, so the GPO response reaches GpoResponseState.
        handler.addHandler(currentTerminal.events.second(), new GpoResponseState(this.bus, new DefaultCvmFactory()));
        return handler;
    }

    private ErrorHandler createGpoRequestState(GpoContext currentTerminal) {
        ErrorHandler handler = new ErrorHandler(currentTerminal.states.getStateC());
        // State C registers no keyed handler; it is given a command state, whose start sends the
        // request directly.
        handler.command = new GpoRequestState(this.bus);
        return handler;
    }
}
