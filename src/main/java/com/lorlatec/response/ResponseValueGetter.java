/*
 * Supplies ResponseData by pairing the GPO response given at construction with the value
 * processingData.u() returns when get is called.
 */
package com.lorlatec.response;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.apdu.GpoResponse;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

public final class ResponseValueGetter implements ValueGetter<ResponseData> {
    @Override
    public final ResponseData get(TransactionContext eventDispatcher) {
        ResponseData responseData;
        ProcessingData processingData;
        processingData = eventDispatcher.processingData();
        // A new ResponseData is created on each call, so u() is read again each time.
        responseData = new ResponseData(response, processingData.u());
        return responseData;
    }

    public ResponseValueGetter(@NotNull GpoResponse aPDU) {
        this.response = aPDU;
    }
    private final GpoResponse response;
}
