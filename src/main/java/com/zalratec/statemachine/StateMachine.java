package com.zalratec.statemachine;

import com.zalratec.ids.Identifier;
import com.zalratec.handlers.Callback;
import com.zalratec.messages.Event;
import com.zalratec.messages.Message;
import com.zalratec.waiting.WaitingState;

/**
 * A reader kernel's state machine: its states, the moves allowed between them, and the state that
 * runs when a move or a message is not allowed.
 */
public interface StateMachine {
    void setInitialState(ErrorHandler state);

    void addState(ErrorHandler state);

    /** Allows the move from one state to the other. */
    void addTransition(Identifier from, Identifier to);

    /** Allows the move from one state to the other and back. */
    void addBackTransition(Identifier from, Identifier to);

    void setFallbackState(State state);

    void setCallback(Callback callback);

    /** Moves to the state and runs its command, if it has one. */
    void moveTo(Identifier state);

    /** Hands the message to the current state's handler for its event. */
    void handle(Message message);

    /** The waiting state waits for the next event. */
    void await(WaitingState state);

    /** Hands the event to the waiting state, if one waits. */
    void deliver(Event event);

    /** The state waited in vain: if it still waits, it stops waiting and times out. */
    void timeOut(WaitingState state);

    /** Reports an event of the run. */
    void dispatch(Event event);

    /** Ends the run. */
    void finish(Message message, boolean completed);

    boolean isFinished();
}
