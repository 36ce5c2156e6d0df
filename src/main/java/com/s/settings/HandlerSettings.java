package com.s.settings;

/**
 * The settings a session handler is made with: how it reads the data objects of the card's answer.
 */
public interface HandlerSettings extends com.s.emv.TlvFormat {
}
