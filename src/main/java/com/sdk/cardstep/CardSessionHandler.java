package com.sdk.cardstep;

import com.lorlatec.session.CardSession;
import com.s.dn.ByteInfo;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

import org.jetbrains.annotations.NotNull;

/**
 * The card session's cardholder verification, after the nonce: when the card asks for online PIN
 * (its processing options byte 1, bit 8) and the reader supports online PIN (TTQ byte 1, bit 3), the
 * outcome asks for online PIN and the TVR records it (byte 3, bit 3: online PIN entered), as EMV
 * Contactless Book C-3 has it; otherwise this session chooses no CVM. The session goes on either way.
 */
public final class CardSessionHandler implements FlowHandler<CardSession> {
    @Override
    public void execute(@NotNull TransactionContext<CardSession> transactionContext) {
        CardSession cardSession = transactionContext.getInputData();
        if (cardSession.capabilityFlags.hasPrimaryEighthFlag() && cardSession.configuration.isOnlinePinSupported()) {
            cardSession.resultFlags.secondaryInfo.set(ByteInfo.Bit.THIRD, true);
            transactionContext.getProcessingData().f = new OutcomeParameters(null, null,
                    CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null);
        }
        transactionContext.next();
    }
}
