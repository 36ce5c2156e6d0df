package com.s.session4;

import com.billing.plans.TagMap;
import com.s.emvcodes.ErrorCode;
import com.s.results.OutcomeBuilder;

/** The outcomes that a reader session ends with when it cannot run the transaction. */
public final class SessionOutcomes {
    /** An END_APPLICATION outcome (DF8129) whose error indication (DF8115) carries the level 2 error. */
    public TagMap create(ErrorCode error) {
        return new OutcomeBuilder().errorOutcome(error);
    }
}
