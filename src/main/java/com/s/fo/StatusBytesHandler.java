package com.s.fo;

/**
 * Takes a session whose card answered with status bytes other than 9000, in ApprovedOutcomeHandler's stead.
 */
public interface StatusBytesHandler extends com.s.dispatch.MessageHandler {
}
