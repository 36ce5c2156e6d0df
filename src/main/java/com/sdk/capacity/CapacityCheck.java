package com.sdk.capacity;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;

import org.jetbrains.annotations.NotNull;

/**
 * The data that the card's PDOL asks for must fit one GET PROCESSING OPTIONS command: the command
 * template (83, its length and the data) takes at most 255 bytes (EMV Book 3, 6.5.8). A PDOL that
 * asks for more is a card data error.
 */
public final class CapacityCheck implements FlowHandler<Object> {
    private static final int MAX_COMMAND_DATA = 255;

    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        int dataLength = 0;
        for (DataObjectList.Entry entry : context.getProcessingData().tlvList().getEntries()) {
            if (!entry.getConfig().getSkipped()) {
                dataLength += entry.getConfig().getLength();
            }
        }
        int templateLength = 1 + (dataLength < 128 ? 1 : 2) + dataLength;
        if (templateLength > MAX_COMMAND_DATA) {
            context.reject();
        } else {
            context.next();
        }
    }
}
