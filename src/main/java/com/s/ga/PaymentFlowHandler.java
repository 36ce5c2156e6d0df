/*
 * Decides the next step of a payment when a status message arrives, using TransactionState flags
 * and sessions looked up in SessionRegistry by key. A pending refund is cleared and answered
 * through the RefundSession with an END_APPLICATION and STOP outcome, and the state then advances
 * to finished. Otherwise an active status payload forwards the stored tags to the
 * TransactionSession and advances to waiting, while an inactive payload just finishes. A missing
 * session for either key raises SecurityException instead of advancing.
 */
package com.s.ga;

import com.billing.account.AccountProvider;
import com.billing.builders.BuilderSet;
import com.billing.builders.OutcomeMessageBuilder;
import com.billing.builders.ResponseBuilders;
import com.billing.callbacks.Callback;
import com.billing.closing.RefundSession;
import com.billing.flow.Handler;
import com.s.handlers.Bus;
import com.billing.handlers.HandlerState;
import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.s.emvcodes.Outcome;
import com.billing.outcomes.Status;
import com.billing.payloads.StatusPayload;
import com.billing.payloads.TagPayload;
import com.billing.payments.TransactionSession;
import com.billing.plans.TagMap;
import com.billing.registry.SessionRegistry;
import com.billing.routing.SessionKey;
import com.billing.sessions.TransactionState;

/**
 * Ends the application when a refund is pending, otherwise forwards an active payment request
 * to the registered transaction session.
 */
public final class PaymentFlowHandler implements Handler {
    /**
     * The bus used to send the outgoing messages.
     */
    private Bus bus;

    /**
     * Provides the session keys of the account bound to this request.
     */
    private AccountProvider context;

    /**
     * Builders for the outgoing responses.
     */
    private final ResponseBuilders builder;

    public PaymentFlowHandler(Bus bus, AccountProvider context) {
        this.bus = bus;
        this.context = context;
        // The same builder objects are kept for the handler's lifetime and mutated on every refund
        // reply.
        this.builder = ((BuilderSet) bus.getBuilders()).responses;
    }

    @Override
    public final void processRequest(Message message, HandlerState terminal, Callback callback) {
        TransactionState request = (TransactionState) terminal;

        // A pending refund ends the application.
        if (request.refundPending) {
            // Flag and tags are cleared before the session lookup, so they stay cleared even when
            // the lookup throws.
            request.refundPending = false;
            request.tags = null;
            SessionKey header = request.session.getRefundKey();

            if (SessionRegistry.SESSIONS.containsKey(header)) {
                RefundSession refundSession = (RefundSession) SessionRegistry.SESSIONS.get(header);

                SessionKey newHeader = context.getReplyKey();
                ResponseBuilders builder = this.builder;
                // Outcome and status are written into the shared builders, then the outcome
                // message builder is pointed at that outcome before build.
                builder.outcome.set(Outcome.END_APPLICATION);
                builder.status.set(Status.STOP);

                OutcomeMessageBuilder outcomeMessage = builder.outcomeMessage;
                outcomeMessage.outcome = builder.outcome;
                Message reply = refundSession.endApplication(newHeader,
                        outcomeMessage.with(builder.userInterface).build());
                bus.send(reply);
                // advance is reached only after the reply is sent, and the return skips the
                // exception below.
                callback.advance(request.states.finished());
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");

        }
        // Otherwise an active payment request is forwarded to the transaction session.
        else if (((StatusPayload) message.getPayload()).active) {

            // The payment key, not the refund key, locates the transaction session, and the
            // payload cast above expects a StatusPayload.
            SessionKey header = context.getPaymentKey();

            if (SessionRegistry.SESSIONS.containsKey(header)) {
                TransactionSession transactionSession = (TransactionSession) SessionRegistry.SESSIONS.get(header);
                Bus dispatcher = bus;

                SessionKey newHeader = context.getReplyKey();
                TagMap tlvs = request.tags;

                // The forwarded message is addressed with the reply key and carries the session's
                // id, its state copy and the tags stored earlier on the request.
                MessageBuilder messageBuilder = new MessageBuilder();
                messageBuilder.key = newHeader;
                messageBuilder.sessionId = transactionSession.sessionId;
                messageBuilder.state = transactionSession.state.copy();
                messageBuilder.payload = new TagPayload(tlvs);
                Message forwarded = messageBuilder.build();
                dispatcher.send(forwarded);

                // This path moves to waiting, unlike the refund and inactive paths, which finish.
                callback.advance(request.states.waiting());
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        } else {
            // An inactive status with no pending refund sends nothing and finishes.
            callback.advance(request.states.finished());
        }
    }
}
