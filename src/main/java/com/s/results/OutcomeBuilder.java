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
        errorIndication.setError(error);
        return endApplication();
    }

    // The END APPLICATION outcome with the error indication as it is set.
    private TagMap endApplication() {
        outcomeParams.setOutcome(com.s.emvcodes.Outcome.END_APPLICATION);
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
        if (statusWord.get() != null) {
            errorIndication.setStatusWord(statusWord.get());
        }
        TagMap outcome = errorOutcome(reason.errorCode);
        if (errorIndication.subject() == identifier && identifier.get() != null) {
            outcome.add(TagFactory.create(DF_NAME, identifier.get().getBytes()));
        }
        // The status word and the error's subject belong to this outcome only; a later one starts without them.
        statusWord.set(null);
        errorIndication.reset();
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

    /** EMV Book C-2's Data Record (tag FF8105), which a card read's error outcome carries. */
    private static final int DATA_RECORD = 0xFF8105;

    /** The values a card read keeps for the outcome's data record. */
    public final com.s.outcome.DataRecord dataRecord = new com.s.outcome.DataRecord();

    /** Back to no error and an empty data record. */
    public final void reset() {
        errorIndication.reset();
        statusWord.set(null);
        dataRecord.clear();
    }

    /** An END APPLICATION outcome whose error indication carries the level 1 error of the link to the card. */
    public final TagMap errorOutcome(com.s.emvcodes.TerminalError error) {
        errorIndication.setError(error);
        return endApplication();
    }

    /** The error outcome of {@link #errorOutcome}, with the data record (FF8105) when it holds a value. */
    public final TagMap buildErrorOutcome(com.s.emvcodes.ErrorCode error) {
        TagMap outcome = errorOutcome(error);
        if (!dataRecord.isEmpty()) {
            outcome.add(TagFactory.create(DATA_RECORD, dataRecord.encode()));
        }
        return outcome;
    }

    /** The error outcome of {@link #buildErrorOutcome(com.s.emvcodes.ErrorCode)} with the card's status word (STATUS BYTES). */
    public final TagMap buildErrorOutcome(com.s.emvcodes.ErrorCode error, short statusBytes) {
        errorIndication.setStatusWord(statusBytes);
        return buildErrorOutcome(error);
    }
}
