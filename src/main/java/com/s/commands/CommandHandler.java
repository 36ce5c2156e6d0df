package com.s.commands;

import com.s.callbacks.CompletionCallback;
import com.s.io.IoTerminal;
import com.s.messages.Message;

/**
 * Handles one command message of the kernel.
 */
public interface CommandHandler {
	void handle(Message message, IoTerminal ioTerminal, CompletionCallback callback);
}
