package com.s.session;

import com.s.types.MessageType;

/**
 * A kernel session whose messages are built by registered builders: the route names the keys
 * the builders are registered under and the type the session's outcome is sent as.
 */
public abstract class BaseSession implements com.s.handlers.Session {
    public final Route route;

    protected BaseSession(Route route) {
        this.route = route;
    }

    /**
     * The key of the builder of the session's process message, the key of the builder of its read
     * message, and the type of message the session's outcome is sent as.
     */
    public static final class Route {
        private final MessageType processKey;
        private final MessageType readKey;
        private final MessageType source;

        public Route(MessageType processKey, MessageType readKey, MessageType source) {
            this.processKey = processKey;
            this.readKey = readKey;
            this.source = source;
        }

        public MessageType processKey() {
            return processKey;
        }

        public MessageType readKey() {
            return readKey;
        }

        public MessageType source() {
            return source;
        }
    }
}
