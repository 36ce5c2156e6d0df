/*
 * Applies the card's cashback rules when terminal entry 40707 carries an amount that isn't all
 * zeros. The shared condition chooses the domestic rule when true and the international rule when
 * false. A forbidden rule runs the supplied action. The check returns empty on every path, so the
 * action's effects are its only output.
 */
package com.s.gm;

import com.s.assessment.Action;
import com.s.assessment.Assessment;
import com.s.assessment.Condition;
import com.s.handlers.Bus;
import com.s.logging.Logger;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.s.tags.AmountTag;
import com.billing.plans.Tag;
import com.s.tags.UsageControl;

import java.util.Arrays;
import java.util.Optional;

public final class DeviceAccessCheck implements Assessment {
    private Logger reporter = Logger.create("ContactlessReaderSdk::core", DeviceAccessCheck.class.getSimpleName(), "3.0.4");
    private RequestBuilder primaryReader;
    private RequestBuilder secondaryReader;
    private Action action;
    private Condition predicate;

    public DeviceAccessCheck(Bus bus,  Action actionReference, Condition predicateReference) {
        primaryReader = ((DataStores) bus.data()).cardData();
        secondaryReader = ((DataStores) bus.data()).terminalData();

        this.action = actionReference;
        this.predicate = predicateReference;
    }

    private boolean hasNonZeroAccess() {
        // The AmountTag cast means a non-null entry of another type throws ClassCastException
        // here.
        Tag deviceAccess = (AmountTag) secondaryReader.get(40707);

        if (deviceAccess == null) {
            return false;
        }

        // A payload equal to six zero bytes skips the check. Any other payload counts as non-zero,
        // including one of a different length.
        byte[] magStripeIndicator = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        return Arrays.equals(deviceAccess.getPayload().bytes(), magStripeIndicator) ? false : true;
    }

    private Optional<Void> enforce() {
        UsageControl deviceRestrictions = (UsageControl) primaryReader.get(40711);

        // For example, amount bytes 00 00 00 00 01 00 differ from the zero array, so the cashback
        // rules apply.
        if ( !hasNonZeroAccess() ) {
            return Optional.empty();
        }

        if (predicate.evaluate()) {
            if (!(deviceRestrictions.domesticCashbackAllowed())) {
                action.execute();
                return Optional.empty();
            }
        } else {
            if (!deviceRestrictions.internationalCashbackAllowed()) {
                action.execute();
                return Optional.empty();
            }
        }

        return Optional.empty();
    }

    @Override
    public Object performAssessment() {
        return enforce();
    }
}
