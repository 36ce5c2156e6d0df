package com.s.accessory;

import com.sdk.reader.ReaderEvent;

/**
 * What the reader's accessories report to while a transaction runs; a transaction flow hands it to
 * its {@link AccessoryController}, as the reader event that the transaction's context handles.
 */
public interface AccessoryCallback extends ReaderEvent {
}
