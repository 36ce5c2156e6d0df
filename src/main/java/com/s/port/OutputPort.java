package com.s.port;

/** Where a reader component's results go out. */
public interface OutputPort {
}
