package com.s.builders;

import com.billing.plans.TagMap;
import com.s.date.UnixTime;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the outcome with which application selection ends, and keeps a history of records: each
 * the time it was stamped with and the outcome built after it joined the history.
 */
public final class OutcomeBuilder {
    public final Record record = new Record();
    public final List<Record> history = new ArrayList<>();

    /**
     * An END APPLICATION outcome (tag DF8129) whose error indication (tag DF8115) carries the level 2
     * error of the reason's name (EMV Book B ends with END APPLICATION when the candidate list is
     * empty); the history's last record takes it.
     */
    @NotNull
    public TagMap build(@NotNull com.s.outcome.OutcomeReason reason) {
        TagMap outcome = new com.s.results.OutcomeBuilder().errorOutcome(com.s.emvcodes.ErrorCode.valueOf(reason.name()));
        if (!history.isEmpty()) {
            history.get(history.size() - 1).outcome = outcome;
        }
        return outcome;
    }

    /** One entry of the history: when it was stamped (Unix seconds) and the outcome built for it. */
    public static final class Record {
        public long time;
        public TagMap outcome;

        public void setTime(@NotNull UnixTime time) {
            this.time = time.getSeconds();
        }
    }
}
