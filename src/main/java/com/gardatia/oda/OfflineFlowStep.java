/*
 * Decides whether offline authentication may continue, based on two switches in the processing
 * data. With checkKeyId set, the data's key id must equal the active key's id, and the card id
 * check must then also pass. With only checkCardId set, just the card id check runs; with neither
 * set, the flow proceeds. Any failed comparison goes through rejectCard, which marks the terminal
 * flags failed and diverts the flow.
 */
package com.gardatia.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.certificate.OfflineDataAuthentication;
import com.gardatia.card.CardRecord;
import com.gardatia.events.FlowEvent;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class OfflineFlowStep implements FlowHandler<OfflineDataAuthentication> {
    /**
     * This failure path is shared by both checks, so a key mismatch and a card mismatch end the
     * same way.
     */
    private static void rejectCard(TransactionContext<OfflineDataAuthentication> transactionContext) {
        transactionContext.getProcessingData().getTerminalFlags().markFailed();
        transactionContext.divert();
    }

    // Continues only when the card id tag matches the stored card record.
    private static void verifyCardId(TransactionContext<OfflineDataAuthentication> transactionContext) {
        ProcessingData data = transactionContext.getProcessingData();
        Tlv tlv = data.findTlv(EmvTag.CARD_ID.getTag());
        byte[] cardId = null;
        // A missing tag or a missing card record leaves its array null. The null tests below then
        // reject the card, rather than letting Arrays.equals treat two absent ids as equal.
        byte[] content = tlv != null ? tlv.getContent() : null;
        CardRecord cardRecord = data.getCardRecord();
        if (cardRecord != null) {
            cardId = cardRecord.cardId;
        }
        if (content != null && cardId != null && Arrays.equals(cardId, content)) {
            transactionContext.proceed();
        } else {
            rejectCard(transactionContext);
        }
    }

    public final void dispatch(FlowEvent event, Object obj) {
        FlowHandler.FlowDispatch.dispatch(this, event, (TransactionContext) obj);
    }

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        ProcessingData data = transactionContext.getProcessingData();
        // checkKeyId takes precedence: when it is set, checkCardId is not consulted, yet the card
        // id is still verified after a key match.
        if (data.checkKeyId) {
            boolean equals = Arrays.equals(transactionContext.getProcessingData().getActiveKey().id, ((OfflineDataAuthentication) transactionContext.getData()).keyId);
            byte[] keyId = ((OfflineDataAuthentication) transactionContext.getData()).keyId;
            byte[] activeKeyId = transactionContext.getProcessingData().getActiveKey().id;
            if (equals) {
                verifyCardId(transactionContext);
            } else {
                rejectCard(transactionContext);
            }
        } else if (data.checkCardId) {
            verifyCardId(transactionContext);
        } else {
            transactionContext.proceed();
        }
    }
}
