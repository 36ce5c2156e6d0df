package com.s.channel;

/**
 * A terminal's session over a {@link MessageChannel}, as {@link TerminalFactory} builds it; it
 * tells how many records the card has answered so far.
 */
public interface TerminalSession {
  int getRecordCount();
}
