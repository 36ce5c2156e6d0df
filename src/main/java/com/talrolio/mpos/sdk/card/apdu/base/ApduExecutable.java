package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/**
 * Command that can be executed through a card connector.
 */
public interface ApduExecutable {
    Object execute(CardConnector connector);

    /**
     * Supplies the empty response that execute fills with content or an error.
     */
    Object createResponse();
}
