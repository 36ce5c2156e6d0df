/*
 * Checks the offline balance TLV in the built `TlvHolder`. A balance that is present but whose
 * length is not 6 ends the flow with a `DATA_ERROR` outcome. A missing balance, or one of the
 * expected length, lets the flow go on.
 */
package com.lorlatec.datamapping;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ec.FlowHandler;
import com.lorlatec.flow.OutcomeType;
import com.lorlatec.flow.Outcomes;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;
import com.s.data.TlvHolder;

import org.jetbrains.annotations.NotNull;

public final class OfflineBalanceHandler implements FlowHandler<TlvHolder> {
    public static int memoryCalls = 0;
    public static int maxMemory = 0;
    /**
     * Length the balance must have when its content is present. Only `execute` reads it.
     */
    private final int expectedLength = 6;

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }

    // Re-reads the runtime's maximum memory once every 8608001 calls and returns the cached value otherwise.
    public static int cachedMaxMemory() {
        int count = memoryCalls;
        int remainder = count % 8608001;
        memoryCalls = count + 1;
        if (remainder != 0) {
            return maxMemory;
        }
        return maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
    }

    @Override
    public final void execute(@NotNull TransactionContext context) {
        TlvHolder holder = (TlvHolder) context.built();
        As tag = As.OFFLINE_BALANCE_FOR_D_PAS;
        Tlv tlv = holder.findTlv(tag.Build());
        // Both conditions are computed before deciding. Content present with length 5 launches the
        // error, content present with length 6 proceeds, and null content proceeds whatever the
        // length.
        boolean contentMissing = tlv.getContent() == null;
        boolean lengthMatches = tlv.getLength() == expectedLength;
        tag.Build();
        tlv.getLength();
        // A present balance with an unexpected length ends the flow with an error outcome.
        if (!contentMissing && !lengthMatches) {
            // Returning right after the launch keeps `proceed` from running, so the chain ends on
            // the error outcome.
            Outcomes.Launcher.launch(context, OutcomeType.DATA_ERROR, null, false, 6);
            return;
        }
        context.proceed();
    }
}
