package com.billing.registry;

import com.billing.routing.SessionKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sessions that the flows' handlers send their messages through, by their keys.
 */
public final class SessionRegistry {
    public static final Map<SessionKey, Object> SESSIONS = new ConcurrentHashMap<>();

    private SessionRegistry() {
    }
}
