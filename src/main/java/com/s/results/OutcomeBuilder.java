package com.s.results;

import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.zalratec.response.OutcomeParameters;

/**
 * Holds what the kernel's handlers set for a transaction's outcome (its parameters, error
 * indication and user interface data) and the assembler that puts it together; the outcome last
 * assembled is the current one, which a resend sends again.
 */
public final class OutcomeBuilder extends com.s.outcome.OutcomeBuilder {
    private static final int DF_NAME = 0x84;

    public final OutcomeParameters outcomeParams = new OutcomeParameters();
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

    /**
     * An END APPLICATION outcome whose error indication carries the reason's level 2 error and the
     * card's status word when one is set (EMV Book C-2's STATUS BYTES and PARSING ERROR); the
     * identifier goes with it (tag 84) when the error indication names it.
     */
    @Override
    public final TagMap build(com.s.reasons.OutcomeReason reason) {
        outcomeParams.setOutcome(com.s.emvcodes.Outcome.END_APPLICATION);
        errorIndication.setError(reason.errorCode);
        if (statusWord.get() != null) {
            errorIndication.setStatusWord(statusWord.get());
        }
        assembler.params = outcomeParams;
        TagMap outcome = assembler.with(userInterfaceData).assemble();
        if (errorIndication.subject() == identifier && identifier.get() != null) {
            outcome.add(TagFactory.create(DF_NAME, identifier.get().getBytes()));
        }
        return outcome;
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
