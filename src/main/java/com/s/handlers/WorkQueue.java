package com.s.handlers;

import com.s.logging.Logger;
import com.s.loggers.Loggers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A mailbox's queue: one thread runs the queued deliveries in order once started.
 */
final class WorkQueue {
	final Logger logger = Loggers.of(this);
	final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, tasks);
}
