package com.lorlatec.response;

import com.lorlatec.apdu.GpoResponse;

/**
 * The GPO response that ProcessingStep's checks judge.
 */
public final class ResponseData {
    public final GpoResponse response;

    public ResponseData(GpoResponse response) {
        this.response = response;
    }
}
