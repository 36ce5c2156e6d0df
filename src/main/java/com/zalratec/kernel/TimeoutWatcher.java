package com.zalratec.kernel;

import java.util.Timer;
import java.util.TimerTask;

/** Cancels a step when its time (in milliseconds) is up before the watcher's timer is cancelled. */
final class TimeoutWatcher {
    final Timer timer = new Timer(true);
    private final long timeoutMillis;
    private final Cancellable step;

    TimeoutWatcher(long timeoutMillis, Cancellable step) {
        this.timeoutMillis = timeoutMillis;
        this.step = step;
    }

    void start() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                step.cancel();
            }
        }, timeoutMillis);
    }
}
