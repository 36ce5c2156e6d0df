package com.billing.callbacks;

import com.billing.messages.Message;

/**
 * Told by a flow's handler how its step ended: the flow moves to a state, the flow is complete, or
 * the step failed on a message.
 */
public interface Callback {
    void advance(String state);

    void complete();

    void fail(Message message, Exception cause);
}
