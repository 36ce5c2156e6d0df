package com.s.accessory;

import com.sdk.reader.ReaderCondition;

/**
 * An accessory of the card reader that a transaction flow asks its {@link AccessoryController}
 * about; whether one is available is the reader condition that the transaction's context matches.
 */
public interface Accessory extends ReaderCondition {
}
