package com.s.gc;

import com.billing.auth.OnlineAuthState;
import com.billing.builders.BuilderSet;
import com.s.store.RequestBuilder;
import com.billing.callbacks.Callback;
import com.s.handlers.Bus;
import com.billing.handlers.HandlerState;
import com.billing.messages.Message;
import com.billing.plans.CardStatus;
import com.billing.plans.ReaderSettings;
import com.billing.plans.RelayResults;
import com.billing.registry.SessionRegistry;
import com.billing.routing.SessionKey;
import com.s.fy.BillingProcessor;
import com.billing.steps.StepHandler;

/**
 * <p>
 * Starts the relay check when the reader settings and the card status allow it, otherwise sends
 * the verification message of the registered session.
 * </p>
 *
 */
public final class OnlineAuthHandler extends StepHandler {

    private RequestBuilder tagRequests;
    private RequestBuilder licenseRequests;
    private RequestBuilder statusRequests;
    private RelayCheckHandler relayCheck;

    /**
     * Constructor.
     *
     * @param bus        the bus to send messages to and receive them from.
     * @param relayCheck the handler that sends the relay check.
     */
    public OnlineAuthHandler(Bus bus, RelayCheckHandler relayCheck) {
        super(bus);
        this.tagRequests = ((BuilderSet) bus.getBuilders()).getTagRequests();
        this.licenseRequests = ((BuilderSet) bus.getBuilders()).getLicenseRequests();
        this.statusRequests = ((BuilderSet) bus.getBuilders()).getStatusRequests();
        this.relayCheck = relayCheck;
    }

    @Override
    public final void processRequest(Message message, HandlerState request, Callback callback) {

        // Set up and cast the arguments to correct types.
        OnlineAuthState onlineAuth = (OnlineAuthState) request;

        // Setup request builders.
        RelayResults relayResults = (RelayResults) this.tagRequests.get(149);
        CardStatus cardStatus = (CardStatus) this.statusRequests.get(130);
        ReaderSettings readerSettings = (ReaderSettings) this.licenseRequests.get(14647579);

        readerSettings.isEnabled();
        cardStatus.isReady();

        // If both allow it, run the relay check, otherwise send the verification message.
        if (readerSettings.isEnabled() && cardStatus.isReady()) {

            onlineAuth.relayAttempts = 0;
            this.relayCheck.processRequest(message, request, callback);

        }
        // Otherwise send the verification message of the session.
        else {
            relayResults.reset();

            SessionKey header = onlineAuth.session.getKey();
            if (SessionRegistry.SESSIONS.containsKey(header)) {
                BillingProcessor connectSession = (BillingProcessor) SessionRegistry.SESSIONS.get(header);
                Message connect = connectSession.verify(onlineAuth.session.getId(), null, true);
                bus.send(connect);
                callback.complete();
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }


    }
}
