package com.s.store;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.billing.plans.UiRequestData;
import com.s.emvcodes.EmvCodes;
import com.s.emvcodes.Outcome;
import com.s.emvcodes.StatusCode;
import com.s.tlv.TlvData;
import com.zalratec.response.ErrorIndication;

/**
 * The outcome a kernel step builds: its parameter set, user interface request, data record and
 * discretionary data, and the builder of its data objects.
 */
public final class OutcomeBuilder {
    public OutcomeParams outcomeParams = new OutcomeParams();
    public UiRequestData uiRequest = new UiRequestData(null);
    public TagMap dataRecord = new TagMap();
    public TagMap discretionaryData = new TagMap();
    public OutcomeTagsBuilder tagsBuilder = new OutcomeTagsBuilder();

    /** Starts the data objects of a new outcome. */
    public void init() {
        tagsBuilder = new OutcomeTagsBuilder();
    }

    /** Clears the outcome: a new parameter set, user interface request and discretionary data. */
    public void reset() {
        outcomeParams = new OutcomeParams();
        uiRequest = new UiRequestData(null);
        discretionaryData = new TagMap();
    }

    /**
     * The data objects of an outcome that ends the application on a level 2 error: the error
     * indication (DF8115: L1, L2, L3, SW1 SW2, message on error) carries the error in byte 2, in
     * the discretionary data, with the user interface request.
     */
    public TagMap buildError(EmvCodes error) {
        outcomeParams.setOutcome(Outcome.END_APPLICATION);
        outcomeParams.setStatusCode(StatusCode.NA);
        outcomeParams.setUiRequestPresent(true);
        ErrorIndication errorIndication = new ErrorIndication();
        errorIndication.setError(error);
        discretionaryData.add(new Tag(0xDF8115, new TlvData(errorIndication.toBytes())));
        tagsBuilder.outcomeParams = outcomeParams;
        return tagsBuilder.withUiRequest(uiRequest).withDiscretionaryData(discretionaryData).build();
    }
}
