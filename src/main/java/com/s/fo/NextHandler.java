package com.s.fo;

/**
 * The handler that a message goes on to once a link of the chain is done with it.
 */
public interface NextHandler extends com.s.steps.MessageHandler {
}
