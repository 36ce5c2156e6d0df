package com.s.bus;

/** The context on the bus that a flow factory's flow runs in. */
public interface BusContext {
}
