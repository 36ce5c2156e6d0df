package com.s.states;

import com.s.ids.Identifier;

/**
 * Where a handler sends its session's next state; as a result callback, the result it takes is
 * that state.
 */
public interface StateSink extends com.s.callbacks.ResultCallback {
    void moveTo(Identifier state);

    @Override
    default void onResult(Object result) {
        moveTo((Identifier) result);
    }
}
