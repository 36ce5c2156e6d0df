package com.s.states;

import com.s.ids.Identifier;

/**
 * Where a handler sends its session's next state.
 */
public interface StateSink {
    void moveTo(Identifier state);
}
