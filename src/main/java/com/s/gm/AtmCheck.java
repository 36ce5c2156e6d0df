/*
 * Decides whether the card's usage-control entry allows the transaction at this kind of terminal.
 * If it does not, the check runs the caller's action and returns false. A terminal counts as an
 * ATM only when both terminal entries exist, its type reports one of three ATM variants, and its
 * capabilities report cash support. Every other terminal is judged by the non-ATM permission.
 */
package com.s.gm;

import com.s.assessment.Action;
import com.s.assessment.Assessment;
import com.s.handlers.Bus;
import com.s.logging.Logger;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.s.tags.AdditionalCapabilities;
import com.s.tags.TerminalType;
import com.s.tags.UsageControl;

public final class AtmCheck implements Assessment {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", AtmCheck.class.getSimpleName(), "3.0.4");
    private RequestBuilder primaryReader;
    private RequestBuilder secondaryReader;
    private Action action;

    public AtmCheck(Bus bus, Action actionReference) {
        this.primaryReader = ((DataStores) bus.data()).cardData();
        this.secondaryReader = ((DataStores) bus.data()).terminalData();

        this.action = actionReference;
    }

    private boolean isSupported() {
        AdditionalCapabilities payTermData = (AdditionalCapabilities) secondaryReader.get(40768);
        TerminalType payTermStatus = (TerminalType) secondaryReader.get(40757);

        return (
                payTermStatus != null &&
                payTermData != null &&
                (payTermStatus.isAtmOnline() || payTermStatus.isAtmOfflineCapable() || payTermStatus.isAtmOffline())  &&
                (payTermData.supportsCash()));
    }
    
    private Boolean enforce() {
        // This value is cast and dereferenced without a null check, so card entry 40711 must be
        // present before enforce runs.
        UsageControl deviceRestrictions = (UsageControl) primaryReader.get(40711);

        if (isSupported()) {
            // For example, an online ATM with cash support and a card that forbids ATM use runs
            // the action and returns false. The same card at a terminal that isn't an ATM is
            // judged by nonAtmAllowed instead.
            if (!(deviceRestrictions.atmAllowed())) {
                action.execute();
                return false;
            }
        } else {
            if (!deviceRestrictions.nonAtmAllowed()) {
                action.execute();
                return false;
            }
        }

        return true;
    }

    @Override
    public Object performAssessment() {
        return enforce();
    }
}
