package com.sdk.terminal

/** The terminal that a transaction runs on. */
interface TerminalContext
