package com.s.flow;

import com.s.ids.Identifier;
import com.s.states.StateSink;

import org.jetbrains.annotations.NotNull;

/**
 * The states a session's messages move it through: the state it is in, the move to another, and
 * the end of the machine.
 */
public interface StateMachine extends StateSink {
    @NotNull
    State current();

    void finish();

    /** One state of the machine, named by its identifier. */
    final class State {
        public final Identifier id;

        public State(@NotNull Identifier id) {
            this.id = id;
        }
    }
}
