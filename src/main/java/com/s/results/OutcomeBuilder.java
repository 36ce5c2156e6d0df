package com.s.results;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.zalratec.response.ErrorIndication;
import com.zalratec.response.OutcomeParameters;

/**
 * Holds what the kernel's handlers set for a transaction's outcome (its parameters, error
 * indication and user interface data) and the assembler that puts it together; the outcome last
 * assembled is the current one, which a resend sends again.
 */
public final class OutcomeBuilder {
    public final OutcomeParameters outcomeParams = new OutcomeParameters();
    public final ErrorIndication errorIndication = new ErrorIndication();
    public final OutcomeAssembler assembler = new OutcomeAssembler(errorIndication);
    public Tag userInterfaceData;

    /**
     * An END APPLICATION outcome whose error indication carries the level 2 error (as EMV Book C-2
     * ends a transaction on missing or unreadable card data).
     */
    public final TagMap errorOutcome(com.s.emvcodes.ErrorCode error) {
        outcomeParams.setOutcome(com.s.emvcodes.Outcome.END_APPLICATION);
        errorIndication.setError(error);
        assembler.params = outcomeParams;
        return assembler.with(userInterfaceData).assemble();
    }

    /** The outcome last assembled; empty while none is. */
    public final TagMap currentOutcome() {
        TagMap copy = new TagMap();
        if (assembler.last() != null) {
            copy.putAll(assembler.last());
        }
        return copy;
    }
}
