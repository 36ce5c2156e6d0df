/*
 * Builds a non-null terminal session on top of a given message channel.
 */
package com.s.channel;

import com.s.emv.TerminalSession;

import org.jetbrains.annotations.NotNull;

public interface TerminalFactory {

@NotNull
TerminalSession create(@NotNull MessageChannel conChannel);
}
