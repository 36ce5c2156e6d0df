/*
 * Lets the flow go on only when both the effective date tag and the card application version
 * number tag are present with content, and halts it otherwise; no bits are set here.
 */
package com.lorlatec.checks;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.cv.ConfigState;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.k.Pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * Checks that application effective date and application version number exist on card.<br/>
 * Depends on {@link com.talrolio.mpos.sdk.core.emv.tlv.As#APPLICATION_EFFECTIVE_DATE} and
 * {@link com.talrolio.mpos.sdk.core.emv.tlv.As#APPLICATION_VERSION_NUMBER_CARD}.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class RequiredDataCheck implements FlowHandler<ConfigState> {

    /**
     * True when k(...) finds the tag and its Tlv has non-null content; an empty array still counts
     * as present.
     */
    final private static boolean hasContent(As tagName, TransactionContext<ConfigState> transactionContext) {
        Tlv tagValue = transactionContext.getProcessingData().k(tagName.Build());
        byte[] value = tagValue != null ? tagValue.getContent() : null;

        return value != null;
    }

    @Override
    public final void execute(@NotNull TransactionContext<ConfigState> transactionContext) {
        // Both lookups run before the test, so each tag is fetched even when the first one is
        // already missing.
        final boolean isAED = hasContent(As.APPLICATION_EFFECTIVE_DATE, transactionContext);
        final boolean isAVNC = hasContent(As.APPLICATION_VERSION_NUMBER_CARD, transactionContext);

        if (isAED && isAVNC) {
            transactionContext.proceed();
        } else {
            transactionContext.halt();
        }
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
