package com.s.results;

import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.zalratec.response.ErrorIndication;
import com.zalratec.response.OutcomeParameters;

/**
 * Puts a transaction's outcome together: the outcome parameter set (DF8129), the error indication
 * (DF8115) and, when there is one, the user interface request data. The last outcome assembled is
 * the transaction's current outcome.
 */
public final class OutcomeAssembler {
    private static final int OUTCOME_PARAMETER_SET = 0xDF8129;
    private static final int ERROR_INDICATION = 0xDF8115;

    public OutcomeParameters params;
    private final ErrorIndication errorIndication;
    private Tag userInterfaceData;
    private TagMap last;

    OutcomeAssembler(ErrorIndication errorIndication) {
        this.errorIndication = errorIndication;
    }

    /** The user interface request data that goes with the outcome; none when null. */
    public OutcomeAssembler with(Tag userInterfaceData) {
        this.userInterfaceData = userInterfaceData;
        return this;
    }

    public TagMap assemble() {
        if (params == null) {
            throw new IllegalStateException("The outcome parameters are not set.");
        }
        TagMap outcome = new TagMap();
        outcome.add(TagFactory.create(OUTCOME_PARAMETER_SET, params.toBytes()));
        outcome.add(TagFactory.create(ERROR_INDICATION, errorIndication.toBytes()));
        if (userInterfaceData != null) {
            outcome.add(userInterfaceData);
        }
        last = outcome;
        return outcome;
    }

    TagMap last() {
        return last;
    }
}
