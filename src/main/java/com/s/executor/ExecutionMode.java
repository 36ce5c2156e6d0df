package com.s.executor;

/** How the engine runs a transaction's tasks: ASYNC, on its executor. */
public enum ExecutionMode {
    ASYNC
}
