/*
 * Queues messages for one Sdk and delivers them through its receive method on a WorkQueue's
 * threads, which start prestarts.
 */
package com.s.handlers;

import com.s.logging.Logger;
import com.s.loggers.Loggers;
import com.s.messages.Logic;

public final class Mailbox {
	private Sdk sdk;
	private final Logger dispatcher = Loggers.of(this);
	private WorkQueue queue;
	
	public Mailbox(Sdk sdk) {
		this.sdk = sdk;
		queue = new WorkQueue();
	}
	
	private void deliver(Logic logic) {
		sdk.receive(logic);
	}
	
	public final void post(Logic logic) {
		WorkQueue syncQueue = queue;
		Logger logger = syncQueue.logger;
		
		// Delivery is queued as a task, so post returns without waiting for receive.
		syncQueue.tasks.add(() -> {
			deliver(logic);
		});
	}
	
	public final void start() {
		WorkQueue syncQueue = queue;
		Logger logger = syncQueue.logger;
		
		syncQueue.executor.prestartAllCoreThreads();
	}
}
