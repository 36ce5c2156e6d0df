package com.s.emv;

/** The terminal's side of a card session, as the READ RECORD parser reads it. */
public interface TerminalSession {
    /** How many records the session has read. */
    int getRecordCount();
}
