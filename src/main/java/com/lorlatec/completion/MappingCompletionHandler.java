package com.lorlatec.completion;

import com.gardatia.mapping.TransactionParams;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;

import org.jetbrains.annotations.NotNull;

/**
 * Ends the data mapping: each data object the card asked for that has no value yet is given
 * zeros at the length asked for, as the terminal sends data it does not know (EMV Book 3, 5.4).
 */
public final class MappingCompletionHandler implements FlowHandler<TransactionParams> {
    @Override
    public final void execute(@NotNull TransactionContext<TransactionParams> context) {
        for (DataObjectList.Entry entry : context.getData().terminalParameters.getEntries()) {
            if (!entry.getConfig().getSkipped() && entry.getValue() == null) {
                entry.setValue(new byte[entry.getConfig().getLength()]);
            }
        }
        context.proceed();
    }
}
