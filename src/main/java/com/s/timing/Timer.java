package com.s.timing;

/**
 * Times a transaction on a {@link Stopwatch}: start and stop sum the runs, cancel drops what was
 * measured.
 */
public final class Timer implements TimeSource {
    private final Stopwatch stopwatch = new Stopwatch();

    public void start() {
        stopwatch.start();
    }

    public void stop() {
        stopwatch.stop();
    }

    public void cancel() {
        stopwatch.reset();
    }

    @Override
    public long getElapsed() {
        return stopwatch.getElapsed();
    }
}
