package com.s.card;

/**
 * The sender of the kernel's commands to the card that a transaction session hands out: the
 * reader's {@link com.core.command.CardCommandSender} under the name the session names it.
 */
public interface CardCommandSender extends com.core.command.CardCommandSender {
}
