/*
 * Turns the card's responses to a read step into either an error outcome or a handoff to the next
 * handler. A status word, a parsing error or a terminal error is each reported through finish with
 * a failure flag. Received data objects are merged into tagMap. When tags 40743 and 40758 are both
 * present and the first matches the cached status-byte tag, a UI message from the builder
 * registered under the route's read key is posted. The billing message then goes to
 * signedDataHandler if tag 40779 is present, or to fallbackHandler if not. createSession builds
 * the read outcome through the processor registered under the route's process key.
 */
package com.s.cardread;

import com.s.emvcodes.MessageId;
import com.s.emvcodes.UiStatus;
import com.s.plans.CryptogramInfoTag;
import com.billing.plans.StatusByteTag;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.plans.TransactionCounterTag;
import com.billing.plans.UiRequestData;
import com.s.fy.BillingProcessor;

import java.util.List;

public final class CardReadHandler extends com.s.flow.FlowHandler {
    /**
     * Receives the billing message after a successful read when tagMap has no tag 40779;
     * signedDataHandler receives it otherwise.
     */
    private final CardDataValidator fallbackHandler;
    private final SignedDataHandler signedDataHandler;

    @Override
    public final void onStatusBytes(short statusBytes) {
        // Reads the payload from the context's data store, while the other error paths read
        // accountStore; the shared builder is not reset here, so the record is added to whatever
        // it already holds.
        com.s.results.TagStore dataStore = ((com.s.results.TransactionContext) connector.getContext()).dataStore();
        com.s.results.OutcomeBuilder builder = outcomeBuilder;
        com.s.emvcodes.ErrorCode errorCode = com.s.emvcodes.ErrorCode.STATUS_BYTES;
        com.s.date.ByteString data = dataStore.find(Integer.valueOf(14647597)).getPayload();
        builder.dataRecord.put(data);
        // Unlike the other error outcomes, this one also carries the raw status word.
        finish(builder.buildErrorOutcome(errorCode, statusBytes), false);
    }

    @Override
    public final void onParsingError() {
        com.s.date.ByteString data = accountStore.find(Integer.valueOf(14647597)).getPayload();
        com.s.results.OutcomeBuilder builder = outcomeBuilder;
        com.s.emvcodes.ErrorCode errorCode = com.s.emvcodes.ErrorCode.PARSING_ERROR;
        // The shared builder is reset before the record is added, so this outcome starts from the
        // reset state and not from what earlier steps left in it.
        builder.reset();
        builder.dataRecord.put(data);
        finish(builder.buildErrorOutcome(errorCode), false);
    }

    @Override
    public final void onTerminalError(com.s.emvcodes.TerminalError error) {
        finish(outcomeBuilder.errorOutcome(error), false);
    }

    @Override
    public final void onTagsReceived(List<Tag> list) {
        try {
            // The tags are merged into tagMap first so that the finds below can see them, and the
            // same list is kept on the session.
            tagMap.putAll(list);
            ((com.s.cardsession.CardReadSession) terminal).tags = list;
            CryptogramInfoTag cryptogramInfo = (CryptogramInfoTag) tagMap.find(Integer.valueOf(40743));
            TransactionCounterTag transactionCounter = (TransactionCounterTag) tagMap.find(Integer.valueOf(40758));
            StatusByteTag statusBytes = (StatusByteTag) cacheStore.find(Integer.valueOf(14647572));
            com.s.date.ByteString data = accountStore.find(Integer.valueOf(14647597)).getPayload();
            // Both tags are needed; if either find yields null, control skips to the
            // CARD_DATA_MISSING outcome at the end.
            if (cryptogramInfo != null && transactionCounter != null) {
                // The cryptogram tag is compared with the status-byte value taken from cacheStore;
                // a mismatch ends the read with CARD_DATA_ERROR.
                if (!cryptogramInfo.matches(statusBytes.value())) {
                    com.s.results.OutcomeBuilder builder = outcomeBuilder;
                    com.s.emvcodes.ErrorCode errorCode = com.s.emvcodes.ErrorCode.CARD_DATA_ERROR;
                    builder.reset();
                    builder.dataRecord.put(data);
                    finish(builder.buildErrorOutcome(errorCode), false);
                    return;
                }
                com.s.types.MessageType readKey = ((com.s.cardsession.CardReadSession) terminal).route.readKey();
                if (com.s.builders.BuilderRegistry.BUILDERS.containsKey(readKey)) {
                    com.s.readbuilders.CardReadMessageBuilder readBuilder =
                            (com.s.readbuilders.CardReadMessageBuilder) com.s.builders.BuilderRegistry.BUILDERS.get(readKey);
                    com.s.results.OutcomeBuilder builder = outcomeBuilder;
                    // The UI request asks for a cleared display with a read-successful status and
                    // a three-byte zero hold time, and carries the builder's encoded data record.
                    UiRequestData uiRequest = (UiRequestData) TagFactory.empty(14647574);
                    uiRequest.setMessageId(MessageId.CLEAR_DISPLAY);
                    uiRequest.setStatus(UiStatus.CARD_READ_SUCCESSFULLY);
                    uiRequest.setHoldTime(com.s.date.ByteString.fromHex("000000"));
                    uiRequest.setData(builder.dataRecord.encode());
                    com.s.messages.Message message = readBuilder.build(
                            ((com.s.cardsession.CardReadSession) terminal).route.source(),
                            ((com.s.cardsession.CardReadSession) terminal).header.snapshot(), uiRequest);
                    // The UI message is posted before the handoff, so it goes out before anything
                    // the next handler sends.
                    connector.post(message);
                    if (tagMap.find(Integer.valueOf(40779)) != null) {
                        signedDataHandler.handleMessage(billingMessage, terminal, callback);
                        return;
                    }
                    fallbackHandler.handleMessage(billingMessage, terminal, callback);
                    return;
                }
                // The exception is created reflectively; a failure of that call is unwrapped and thrown instead.
                Throwable e;
                try {
                    Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                    Class[] parameterTypes = {String.class};
                    e = (Throwable) SecurityException.class.getDeclaredConstructor(parameterTypes).newInstance(args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                throw e;
            }
            // Reached when either required tag is absent.
            com.s.results.OutcomeBuilder builder = outcomeBuilder;
            com.s.emvcodes.ErrorCode errorCode = com.s.emvcodes.ErrorCode.CARD_DATA_MISSING;
            builder.reset();
            builder.dataRecord.put(data);
            finish(builder.buildErrorOutcome(errorCode), false);
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables from the reflective path leave a method that
            // declares none; its return type only lets the call be written after throw.
            throw rethrow(undeclared);
        }
    }

    public CardReadHandler(com.s.handlers.Bus bus, SignedDataHandler signedDataHandler,
                           CardDataValidator fallbackHandler) {
        super(bus, new com.s.emv.PlainTlvFormat());
        this.fallbackHandler = fallbackHandler;
        this.signedDataHandler = signedDataHandler;
    }

    @Override
    public final com.s.messages.Message createSession(TagMap tags, boolean success) {
        try {
            com.s.session.BaseSession session = (com.s.cardsession.CardReadSession) terminal;
            com.s.types.MessageType processKey = session.route.processKey();
            if (com.s.builders.BuilderRegistry.BUILDERS.containsKey(processKey)) {
                // The outcome is built from the route's source, the given tags and the success
                // flag; a missing process builder ends in a SecurityException.
                return ((BillingProcessor) com.s.builders.BuilderRegistry.BUILDERS.get(processKey))
                        .buildReadOutcome(session.route.source(), tags, success);
            }
            // The exception is created reflectively; a failure of that call is unwrapped and thrown instead.
            Throwable e;
            try {
                Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                Class[] parameterTypes = {String.class};
                e = (Throwable) SecurityException.class.getDeclaredConstructor(parameterTypes).newInstance(args);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original throwable is
        // thrown unchanged whatever its type.
        throw (T) thrown;
    }
}
