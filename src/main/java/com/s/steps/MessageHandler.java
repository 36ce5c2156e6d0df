package com.s.steps;

/**
 * One link of a transaction's message handling: takes the process message with the transaction's
 * state, and hands the result of its work to the callback (or the message on to the next link).
 */
public interface MessageHandler {
    void handleMessage(com.s.messages.ProcessMessage message, com.s.core.TransactionState state,
                       com.s.callbacks.ResultCallback callback);
}
