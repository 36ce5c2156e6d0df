package com.s.command;

/** How long the card was connected and how long its commands ran, in milliseconds. */
public interface CommandTimings {
    long getConnectionTime();

    long getExecutionTime();
}
