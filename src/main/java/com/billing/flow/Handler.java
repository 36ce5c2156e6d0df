package com.billing.flow;

import com.billing.callbacks.Callback;
import com.billing.handlers.HandlerState;
import com.billing.messages.Message;

/**
 * A step of a billing flow: handles the message that moved the flow on, with the flow's state, and
 * tells the callback where the flow goes next.
 */
public interface Handler {
    void processRequest(Message message, HandlerState state, Callback callback);
}
