package com.s.dispatch;

/** Hands the events that arrive for a flow on to it; a flow factory makes one with its flow. */
public interface Dispatcher {
}
