package com.s.flow;

import com.s.callbacks.Callback;
import com.s.handlers.KernelContext;
import com.s.process.ProcessMessage;

/**
 * One step of a kernel's flow: it works on the message the flow was started with, in the flow's
 * context, and tells the callback whether the flow goes on.
 */
public interface Step {
	void start(ProcessMessage processMessage, KernelContext context, Callback callback);
}
