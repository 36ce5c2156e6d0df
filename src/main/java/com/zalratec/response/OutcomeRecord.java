package com.zalratec.response;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;

/** A run's outcome: its data with the outcome parameter set (DF8129) and the error indication (DF8115). */
public final class OutcomeRecord {
    private static final int OUTCOME_PARAMETER_SET = 0xDF8129;
    private static final int ERROR_INDICATION = 0xDF8115;

    private final Handle handle;
    private final TagMap data;
    private final byte[] parameters;
    private final byte[] errorIndication;

    OutcomeRecord(Handle handle, TagMap data, OutcomeParameters parameters, ErrorIndication errorIndication) {
        this.handle = handle;
        this.data = data;
        this.parameters = parameters.toBytes();
        this.errorIndication = errorIndication.toBytes();
    }

    /** The outcome as a message: a new store with the data and the two objects. */
    public Message toMessage() {
        TagMap store = new TagMap();
        store.putAll(data);
        store.put(TagFactory.create(OUTCOME_PARAMETER_SET, parameters));
        store.put(TagFactory.create(ERROR_INDICATION, errorIndication));
        return new Message(handle, store, null, null);
    }
}
