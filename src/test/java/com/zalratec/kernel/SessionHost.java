package com.zalratec.kernel;

import com.s.handlers.Host;

final class SessionHost implements Host {
    private final Object session;

    SessionHost(Object session) {
        this.session = session;
    }

    @Override public Object getContext() { return null; }
    @Override public Object getStores() { return null; }
    @Override public Object data() { return null; }
    @Override public Object session() { return session; }
    @Override public Object current() { return null; }
    @Override public Object getBuilders() { return null; }
    @Override public Object builders() { return null; }
}
