package com.s.statemachine;

import com.s.completion.CompletionHandler;
import com.s.fq.FlowConfig;
import com.s.ids.Identifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A flow by name that keeps its states by identifier and the moves allowed between them. */
public final class BasicFlow implements Flow {
    private final FlowConfig config;
    private final Identifier name;
    private final Map<Identifier, State> states = new LinkedHashMap<>();
    private final Map<Identifier, Set<Identifier>> transitions = new HashMap<>();
    private State initialState;
    private CompletionHandler completionHandler;

    public BasicFlow(FlowConfig config, Identifier name) {
        this.config = config;
        this.name = name;
    }

    @Override
    public void setInitialState(State state) {
        addState(state);
        initialState = state;
    }

    @Override
    public void addState(State state) {
        states.put(state.getIdentifier(), state);
    }

    @Override
    public Flow addTransition(Identifier from, Identifier to) {
        if (!states.containsKey(from) || !states.containsKey(to)) {
            throw new IllegalArgumentException("The flow " + name + " has no state " + (states.containsKey(from) ? to : from));
        }
        transitions.computeIfAbsent(from, state -> new HashSet<>()).add(to);
        return this;
    }

    @Override
    public Flow chainTransition(Identifier from, Identifier to) {
        return addTransition(from, to);
    }

    @Override
    public void setCompletionHandler(CompletionHandler handler) {
        completionHandler = handler;
    }
}
