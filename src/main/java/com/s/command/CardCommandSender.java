package com.s.command;

import com.sdk.terminal.TerminalContext;

import org.jetbrains.annotations.NotNull;

/**
 * Sends a transaction flow's commands to the card (a {@link com.core.command.CardCommandSender}) and
 * times them; it is the terminal that the transaction runs on.
 */
public interface CardCommandSender extends com.core.command.CardCommandSender, TerminalContext {
    @NotNull
    CommandTimings getTimings();
}
