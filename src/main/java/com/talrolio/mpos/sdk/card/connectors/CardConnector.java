package com.talrolio.mpos.sdk.card.connectors;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.Nullable;

/**
 * A link to the card: sends a command's bytes and hands back the card's raw answer (data and
 * status word) as the response's content.
 *
 * @param <T> the type of the raw answer
 */
public interface CardConnector<T> {
    /** The card's answer, or null when the card did not answer. */
    @Nullable
    ApduResponse<T, ApduError> execute(ApduRequest<?> request);
}
