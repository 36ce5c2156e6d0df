package com.core.command;

/** Sends the kernel's commands to the card; the reader provider hands it out. */
public interface CardCommandSender {
}
