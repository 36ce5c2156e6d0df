package com.s.cardread;

/**
 * Takes over a card read whose answer carries no Signed Dynamic Application Data (tag 9F4B): the
 * check of the card's data that comes next without combined data authentication.
 */
public interface CardDataValidator extends com.s.dispatch.MessageHandler {
}
