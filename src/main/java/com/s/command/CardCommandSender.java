package com.s.command;

import com.sdk.terminal.TerminalContext;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import org.jetbrains.annotations.NotNull;

/**
 * Sends a transaction flow's commands to the card (a {@link com.core.command.CardCommandSender}) and
 * times them; it is the terminal that the transaction runs on, and its link to the card.
 */
public interface CardCommandSender extends com.core.command.CardCommandSender, TerminalContext, CardConnector<byte[]> {
    @NotNull
    CommandTimings getTimings();
}
