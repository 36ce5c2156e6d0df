package com.s.handlers;

/** The session that a reader flow's messages arrive for, once one has been set up. */
public final class SessionState {
    public Session session;

    public SessionState(Bus bus) {
    }
}
