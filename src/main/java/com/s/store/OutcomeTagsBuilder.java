package com.s.store;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.billing.plans.UiRequestData;
import com.s.tlv.TlvData;

/**
 * Builds the data objects of an outcome: the outcome parameter set (DF8129), the user interface
 * request (DF8116) when the set says one is present, the data record's objects when the set says
 * it is present, and the discretionary data's objects.
 */
public final class OutcomeTagsBuilder {
    public OutcomeParams outcomeParams;
    private TagMap dataRecord = new TagMap();
    private UiRequestData uiRequest;
    private TagMap discretionaryData = new TagMap();

    public OutcomeTagsBuilder withDataRecord(TagMap dataRecord) {
        this.dataRecord = dataRecord;
        return this;
    }

    public OutcomeTagsBuilder withUiRequest(UiRequestData uiRequest) {
        this.uiRequest = uiRequest;
        return this;
    }

    public OutcomeTagsBuilder withDiscretionaryData(TagMap discretionaryData) {
        this.discretionaryData = discretionaryData;
        return this;
    }

    public TagMap build() {
        TagMap tags = new TagMap();
        tags.add(new Tag(0xDF8129, new TlvData(outcomeParams.toByteArray())));
        if (outcomeParams.isUiRequestPresent() && uiRequest != null) {
            tags.add(new Tag(0xDF8116, new TlvData(uiRequest.toByteArray())));
        }
        if (outcomeParams.isDataRecordPresent()) {
            tags.putAll(dataRecord);
        }
        tags.putAll(discretionaryData);
        return tags;
    }
}
