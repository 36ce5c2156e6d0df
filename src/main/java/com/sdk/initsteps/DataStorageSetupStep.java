package com.sdk.initsteps;

import com.s.dn.ByteInfo;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.storage.DataStorageStatus;
import com.sdk.tagcontext.TagContext;

import org.jetbrains.annotations.NotNull;

/**
 * Sets up this transaction's write of the data storage: no template written yet and the write not
 * complete, so the write step that follows counts only its own.
 */
public final class DataStorageSetupStep implements FlowHandler<TagContext> {
    @Override
    public void execute(@NotNull TransactionContext<TagContext> context) {
        DataStorageStatus status = context.getProcessingData().D();
        status.setStatus(new ByteInfo());
        status.markComplete(false);
        context.next();
    }
}
