package com.s.handlers;

import com.billing.plans.Tag;
import com.s.callbacks.ResultCallback;
import com.s.context.TransactionContext;
import com.s.core.TransactionState;
import com.s.fo.NextHandler;
import com.s.messages.ProcessMessage;

/**
 * Reads the data objects that a reader flow's states share, for the session's handler: once the
 * card's entries are matched, the application last selected (DF name, tag 84, EMV Book 1) among the
 * shared data objects becomes the session's last identifier, and the session moves to its next state.
 */
public final class SharedStateReader implements NextHandler {
    private static final int DF_NAME = 0x84;

    private final SharedState sharedState;

    public SharedStateReader(SharedState sharedState) {
        this.sharedState = sharedState;
    }

    @Override
    public void handleMessage(ProcessMessage message, TransactionState state, ResultCallback callback) {
        TransactionContext context = (TransactionContext) state;
        Tag dfName = sharedState.find(DF_NAME);
        if (dfName != null) {
            context.lastIdentifier = dfName.getPayload();
        }
        callback.onResult(context.result.build());
    }
}
