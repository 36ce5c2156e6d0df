/*
 * Sends one APDU request through a card connector and fills in a response object made by the
 * subclass's createResponse. The validator checks the raw reply's content. Valid content is parsed
 * into the response's content, while a rejected or null reply is parsed into its error. This
 * method sets either content or error on the response, never both.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.core.data.ResponseValidator;
import com.s.y.ApduHandler;

/**
 * Basic command implementation.
 * Sends the request through a card connector and wraps the result into a response.
 */
public abstract class ApduCommand implements ApduExecutable {
    private final ApduRequest<Object> request;
    private final ApduHandler<Object, ApduError> responseHandler;
    private final ResponseValidator<byte[]> validator;


    public ApduCommand(ApduRequest request, ApduHandler handler, ResponseValidator validator) {
        this.request = request;
        this.responseHandler = handler;
        this.validator = validator;
    }

    @Override
    public final Object execute(CardConnector connector) {
        // The response exists before the connector call, so even a null reply returns the
        // subclass's response type carrying a parsed error.
        ApduResponse response = (ApduResponse) createResponse();

        ApduResponse rawResponse = connector.execute(request);
        if (rawResponse != null) {
            // Rejected bytes go unchanged to parseError rather than parseContent.
            if (((ResponseValidator) this.validator).isValid(rawResponse.getContent())) {
                response.setContent(this.responseHandler.parseContent((byte[]) rawResponse.getContent()));
            } else {
                response.setError(this.responseHandler.parseError((byte[]) rawResponse.getContent()));
            }
        } else {
            // No response from the connector
            response.setError(this.responseHandler.parseError(null));
        }

        response.isSuccessful();

        return response;
    }
}
