package com.billing.auth;

import com.billing.handlers.HandlerState;
import com.billing.handlers.Transitions;
import com.billing.sessions.SessionInfo;

/**
 * The state of the relay resistance flow: the session it verifies for, the card reader its
 * commands go to, and how many times the relay check has been run again.
 */
public final class OnlineAuthState extends HandlerState {
    public int relayAttempts;
    public final SessionInfo session;
    public final CardReaderLink reader;

    public OnlineAuthState(Transitions states, SessionInfo session, CardReaderLink reader) {
        super(states);
        this.session = session;
        this.reader = reader;
    }
}
