/*
 * Applies the card's purchase rules when the terminal's transaction type is goods or services.
 * When the shared condition is true, the domestic permissions apply, and otherwise the
 * international ones apply. The action runs only when neither goods nor services is allowed in
 * that scope. The check always returns empty.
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

public final class PurchaseCheck implements Assessment {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", PurchaseCheck.class.getSimpleName(), "3.0.4");
    private RequestBuilder primaryReader;
    private RequestBuilder secondaryReader;
    private Action action;
    private Condition predicate;

    public PurchaseCheck(Bus resources, Action actionReference, Condition predicateReference) {
        this.primaryReader = ((DataStores) resources.data()).cardData();
        this.secondaryReader = ((DataStores) resources.data()).terminalData();

        this.action = actionReference;
        this.predicate = predicateReference;
    }

    private Optional<Void> enforce() {
        UsageControl deviceRestrictions = (UsageControl) primaryReader.get(40711);

        if ( !isEligible()) {
            return Optional.empty();
        }

        if (predicate.evaluate()) {
            // Either permission is enough. For example, a card that allows domestic services but
            // not goods still passes a domestic goods purchase, because the transaction kind is
            // not matched against a specific permission.
            if (!(deviceRestrictions.domesticGoodsAllowed() || (deviceRestrictions.domesticServicesAllowed()))) {
                action.execute();
            }
        } else {
            if (!(deviceRestrictions.internationalGoodsAllowed() || deviceRestrictions.internationalServicesAllowed())) {
                action.execute();
            }
        }

        return Optional.empty();
    }

    private boolean isEligible() {
        // Terminal entry 156 is cast and dereferenced without a null check, so it must be present.
        TransactionTypeTag transactionType = (TransactionTypeTag) secondaryReader.get(156);
        return transactionType.isGoods() || transactionType.isServices();
    }

    @Override
    public Object performAssessment() {
        return enforce();
    }
}
