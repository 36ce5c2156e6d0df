package com.s.fo;

/**
 * Takes a failed process's message when no retry is set for it, in ProcessFailedHandler's stead.
 */
public interface FailureFallbackHandler extends com.s.dispatch.MessageHandler {
}
