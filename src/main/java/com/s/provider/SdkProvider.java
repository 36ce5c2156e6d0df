package com.s.provider;

import com.s.model.Handle;

/**
 * A terminal's SDK part as a reader session sends to it: the handle of its requests and the handle
 * of the builder of its process messages.
 */
public abstract class SdkProvider {
    public final Endpoints endpoints;

    protected SdkProvider(Endpoints endpoints) {
        this.endpoints = endpoints;
    }

    /** The handles that a reader session's messages go to. */
    public static final class Endpoints {
        private final Handle inbound;
        private final Handle outbound;

        public Endpoints(Handle inbound, Handle outbound) {
            this.inbound = inbound;
            this.outbound = outbound;
        }

        /** The handle of the terminal's requests. */
        public Handle inbound() {
            return inbound;
        }

        /** The handle of the builder of the terminal's process messages. */
        public Handle outbound() {
            return outbound;
        }
    }
}
