package com.lorlatec.outcome;

import com.lorlatec.config.UsageControl;

/**
 * What the purchase and cashback checks judge: whether the card's issuer country is the terminal's,
 * and the card's application usage control, as {@link OutcomeStateGetter} builds it.
 */
public final class OutcomeState {
    public final boolean sameCountry;
    public final UsageControl usageControl;

    public OutcomeState(boolean sameCountry, UsageControl usageControl) {
        this.sameCountry = sameCountry;
        this.usageControl = usageControl;
    }
}
