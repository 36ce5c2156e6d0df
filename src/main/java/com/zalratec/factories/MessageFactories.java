package com.zalratec.factories;

import com.zalratec.ids.Identifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The message factories of the kernel's modules, under the identifiers of the accounts they serve. */
public final class MessageFactories {
    public static final Map<Identifier, MessageFactory> registry = new ConcurrentHashMap<>();

    private MessageFactories() {
    }
}
