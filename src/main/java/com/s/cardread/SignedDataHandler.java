package com.s.cardread;

/**
 * Takes over a card read whose answer carries the Signed Dynamic Application Data (tag 9F4B), which
 * combined data authentication (CDA) goes on to verify.
 */
public interface SignedDataHandler extends com.s.dispatch.MessageHandler {
}
