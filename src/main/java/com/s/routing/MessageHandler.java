package com.s.routing;

import com.s.messages.Logic;

/** Handles the messages that reach a part of the kernel: {@code com.s.handlers.AbstractSdk} hands each one it receives on. */
public interface MessageHandler {
    void handle(Logic message);
}
