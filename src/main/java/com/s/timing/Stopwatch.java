/*
 * Adds up the System.nanoTime spans between each start and the following stop, and reports the
 * total in whole milliseconds. reset clears both the total and any pending start.
 */
package com.s.timing;

public final class Stopwatch implements ClockSource{
    private long elapsed;
    private long startTime;
    // nanoseconds per millisecond
    private final int scale = 1000000;

    @Override
    public final long getElapsed() {
        return this.elapsed / scale;
    }

    @Override
    public final void start() {
        this.startTime = System.nanoTime();
    }

    @Override
    public final void reset() {
        this.elapsed = 0L;
        this.startTime = 0L;
    }

    @Override
    public final void stop() {
        // A zero startTime means no start is pending, so a second stop in a row adds nothing.
        if (this.startTime > 0L) {
            this.elapsed += System.nanoTime() - this.startTime;
            this.startTime = 0L;
        }

    }
}
