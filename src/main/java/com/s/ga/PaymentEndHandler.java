package com.s.ga;

import com.billing.account.AccountProvider;
import com.billing.callbacks.Callback;
import com.billing.closing.ConnectSession;
import com.billing.flow.Handler;
import com.s.handlers.Bus;
import com.billing.handlers.HandlerState;
import com.s.logging.Logger;
import com.billing.messages.Message;
import com.billing.payloads.TagPayload;
import com.billing.registry.SessionRegistry;
import com.billing.routing.SessionKey;
import com.billing.sessions.TransactionState;

/**
 * Stores the tags of the incoming message and sends the completion message of the registered
 * transaction session.
 */
public final class PaymentEndHandler implements Handler {

    private Logger logger;
    /**
     * The bus used to send the outgoing messages.
     */
    private Bus bus;

    /**
     * Provides the session keys of the account bound to this request.
     */
    private AccountProvider context;

    public PaymentEndHandler(Bus bus, AccountProvider context) {
        logger = Logger.create("ContactlessReaderSdk::core", PaymentEndHandler.class.getSimpleName(), "3.0.4");
        this.bus = bus;
        this.context = context;
    }

    @Override
    public final void processRequest(Message request, HandlerState struct, Callback callback) {
        TransactionState message = (TransactionState) struct;
        TagPayload payload = (TagPayload) request.getPayload();
        message.tags = payload.tags;

        SessionKey header = context.getCompletionKey();
        if (SessionRegistry.SESSIONS.containsKey(header)) {
            ConnectSession transactionSession = (ConnectSession) SessionRegistry.SESSIONS.get(header);
            Message reply = transactionSession.complete(context.getReplyKey(), message.result.getData());
            bus.send(reply);
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
