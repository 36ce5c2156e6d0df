/*
 * Checks whether the card's CVM list, read from the card-data store, is valid and, if not, turns
 * the transaction outcome into a card-data-error result. The stores and outcome are fetched from
 * the bus context once, in the constructor, so the context must already hold them when this class
 * is built.
 */
package com.s.cvm;

import com.s.tags.CvmList;
import com.billing.plans.TagMap;

import java.util.Optional;

public final class CardDataErrorReporter
implements com.s.assessment.Assessment {
    private com.s.logging.Logger log = com.s.logging.Logger.create("ContactlessReaderSdk::core", CardDataErrorReporter.class.getSimpleName(), "3.0.4");
    private final com.s.state.TransactionOutcome reader;
    private com.s.store.RequestBuilder flowData;
    private com.s.store.RequestBuilder cardDataSource;

    public CardDataErrorReporter(com.s.handlers.Bus bus) {
        this.reader = ((com.s.state.TransactionContext)bus.getContext()).outcome;
        this.flowData = ((com.s.state.TransactionContext)bus.getContext()).cardData();
        this.cardDataSource = ((com.s.state.TransactionContext)bus.getContext()).transactionData();
    }

    /**
     * Returns a result only for an invalid list; a valid list leaves the outcome untouched and
     * yields an empty Optional.
     */
    private Optional<TagMap> report() {
        if (!((CvmList)this.flowData.getTag(Integer.valueOf(142))).isValid()) {
            com.s.emvcodes.ErrorIndicator error = com.s.emvcodes.ErrorIndicator.CARD_DATA_ERROR;
            com.s.date.Bytes data = this.cardDataSource.getTag(Integer.valueOf(14647597)).getPayload();
            this.reader.prepareError();
            this.reader.errorData.setData(data);
            return Optional.of(this.reader.buildResult(error));
        }
        return Optional.empty();
    }

    @Override
    public final Object performAssessment() {
        return this.report();
    }
}
