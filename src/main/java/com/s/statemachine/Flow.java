package com.s.statemachine;

import com.s.completion.CompletionHandler;
import com.s.ids.Identifier;

/** A flow of states: the one it starts in, the others, the moves allowed between them, and its end. */
public interface Flow {
    void setInitialState(State state);

    void addState(State state);

    /** Allows the move from one state to another; both must be states of the flow. */
    Flow addTransition(Identifier from, Identifier to);

    /** The same as {@link #addTransition}, for a chain of moves. */
    Flow chainTransition(Identifier from, Identifier to);

    void setCompletionHandler(CompletionHandler handler);
}
