package com.lorlatec.response;

import com.lorlatec.apdu.GpoResponse;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;
import java.util.List;

/**
 * The GPO response that ProcessingStep's checks judge.
 */
public final class ResponseData {
    public final GpoResponse response;

    /** The response's data objects at every level, parsed once; empty where it has no content or does not parse. */
    public final List<Tlv> tlvs;

    /** What the response's application interchange profile tells of offline data authentication. */
    public final ResponseProcessor processor;

    /** The PDOL whose data the GPO command sent plays no part in the checks. */
    public ResponseData(GpoResponse response, DataObjectList pdol) {
        this(response);
    }

    public ResponseData(GpoResponse response) {
        this.response = response;
        ProcessingData.CardResponse.Parsed parsed = response != null && response.content != null
                ? new ProcessingData.CardResponse(response.content).parsed() : null;
        this.tlvs = parsed != null ? parsed.getTlvs() : Collections.<Tlv>emptyList();
        this.processor = new ResponseProcessor(tlvs);
    }
}
