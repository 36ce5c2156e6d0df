package com.s.messages;

/**
 * The payload of a message on the bus; an empty body carries nothing.
 */
public class Body {
}
