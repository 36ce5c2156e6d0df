/*
 * Applies the card's cash rules when the terminal's transaction type is cash or cash disbursement.
 * When the shared condition is true, the domestic rule applies, and otherwise the international
 * rule applies. A disallowed rule runs the supplied action. The check returns empty on every path,
 * so callers see its result only through the action's effects.
 */
package com.s.gm;

import com.s.assessment.Action;
import com.s.assessment.Assessment;
import com.s.assessment.Condition;
import com.s.handlers.Bus;
import com.s.logging.Logger;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.billing.plans.TransactionTypeTag;
import com.s.tags.UsageControl;

import java.util.Optional;

public final class CashCheck implements Assessment {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", CashCheck.class.getSimpleName(), "3.0.4");
    private RequestBuilder primaryReader;
    private RequestBuilder secondaryReader;
    private Action action;
    private Condition predicate;

    public CashCheck(Bus resources, Action actionReference, Condition predicateReference) {
        this.primaryReader = ((DataStores) resources.data()).cardData();
        this.secondaryReader = ((DataStores) resources.data()).terminalData();

        this.action = actionReference;
        this.predicate = predicateReference;
    }

    private boolean isEligible() {
        TransactionTypeTag transactionType = (TransactionTypeTag) secondaryReader.get(156);
        // Terminal entry 156 is cast and dereferenced without a null check, so it must be present.
        return transactionType.isCash() || transactionType.isCashDisbursement();
    }

    private Optional<Void> enforce() {
        UsageControl deviceRestrictions = (UsageControl) primaryReader.get(40711);

        // The restrictions are fetched before this exit but used only after it, so a transaction
        // that isn't a cash type never evaluates the condition.
        if ( !isEligible()) {
            return Optional.empty();
        }

        // For example, a cash transaction with the condition false and international cash
        // forbidden runs the action.
        if (predicate.evaluate()) {
            if (!(deviceRestrictions.domesticCashAllowed())) {
                action.execute();
            }
        } else {
            if (!deviceRestrictions.internationalCashAllowed()) {
                action.execute();
            }
        }

        return Optional.empty();
    }

    @Override
    public Object performAssessment() {
        return enforce();
    }
}
