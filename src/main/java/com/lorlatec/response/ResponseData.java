package com.lorlatec.response;

import com.lorlatec.apdu.GpoResponse;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;

/**
 * The GPO response that ProcessingStep's checks judge.
 */
public final class ResponseData {
    public final GpoResponse response;

    /** The PDOL whose data the GPO command sent; null where the response came without it. */
    public final DataObjectList pdol;

    /** What the response's application interchange profile tells of offline data authentication. */
    public final ResponseProcessor processor;

    public ResponseData(GpoResponse response) {
        this(response, null);
    }

    public ResponseData(GpoResponse response, DataObjectList pdol) {
        this.response = response;
        this.pdol = pdol;
        this.processor = new ResponseProcessor(response);
    }
}
