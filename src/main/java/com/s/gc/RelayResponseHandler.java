/*
 * Handles the card's answer to the relay resistance command and turns the measured time into relay
 * result flags. A status word, a parse error or a violation each finishes with an error response.
 * onTags computes the adjusted time and rejects a time that is too short as a card data error. It
 * reruns RelayCheckHandler while fewer than two retries are recorded, then stores the count, sets
 * the time and range flags on RelayResults, commits them and finishes successfully. Configuration
 * values come from accountStore and the card's values from cardTags, and missing tags read as 0.
 */
package com.s.gc;

import com.billing.apdu.ApduHandler;
import com.billing.auth.OnlineAuthState;
import com.billing.builders.ResponseBuilders;
import com.billing.date.Codec;
import com.billing.date.Value;
import com.billing.emv.TransactionContext;
import com.s.handlers.Bus;
import com.billing.messages.Message;
import com.billing.outcomes.ErrorIndication;
import com.billing.outcomes.Violation;
import com.billing.plans.RelayResults;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.billing.registry.SessionRegistry;
import com.billing.routing.SessionKey;
import com.s.fy.BillingProcessor;

import java.util.List;

public final class RelayResponseHandler extends ApduHandler {

    /**
     * The relay check handler.
     */
    private final RelayCheckHandler relayHandler;

    /**
     * Constructor.
     *
     * @param bus          the bus to send messages to and receive them from.
     * @param relayHandler the relay check handler, run again when the measured time is too long.
     * @param context      the context.
     */
    public RelayResponseHandler(final Bus bus, final RelayCheckHandler relayHandler, final TransactionContext context) {

        super(bus, context);
        this.relayHandler = relayHandler;

    }

    @Override
    public final void onStatusWord(final short statusWord) {

        // false goes to finish on every error path; only the completed onTags path passes true.
        finish(responses.statusResponse(ErrorIndication.STATUS_BYTES, statusWord), false);

    }

    @Override
    public final void onParseError() {

        // Build the parsing error response.
        ResponseBuilders builders = responses;
        ErrorIndication indication = ErrorIndication.PARSING_ERROR;
        // prepare() runs before building the error response here and in onTags, but not in the
        // other two error callbacks.
        builders.prepare();
        finish(builders.errorResponse(indication), false);

    }

    @Override
    public final void onViolation(final Violation violation) {

        finish(responses.violationResponse(violation), false);

    }

    /**
     * Builds the verification message of the session registered under the state's key.
     *
     * @param requestTags request tags
     * @param withCounter flag passed on to the session
     */
    @Override
    public final Message createSession(TagMap requestTags, boolean withCounter) {
        OnlineAuthState onlineAuth = (OnlineAuthState) state;

        // Create verification message.
        SessionKey header = onlineAuth.session.getKey();
        // An unregistered key throws SecurityException instead of returning a message.
        if (SessionRegistry.SESSIONS.containsKey(header)) {
            BillingProcessor connectSession = (BillingProcessor) SessionRegistry.SESSIONS.get(header);
            Message reply = connectSession.verify(onlineAuth.session.getId(), requestTags, withCounter);
            return reply;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

    @Override
    public final void onTags(List<Tag> tags) {

        // Setup
        OnlineAuthState onlineAuth = (OnlineAuthState) state;
        // The reply tags are stored first so cardValue below can read them.
        cardTags.putAll(tags);
        RelayResults relayResults = (RelayResults) this.cacheStore.get(149);

        // Measured time minus the configured and card-reported allowances, never negative.
        int measuredTime = (int) Math.floor(Math.max(0.0F,
                (float) (this.request.duration * 10L) - accountValue(14647604)
                        - Math.min(accountValue(14647605), cardValue(14648069))));
        // Example: duration 5 gives 50; with account allowance 10, account time 20 and card time
        // 15, the result is 50 - 10 - 15 = 25, stored in 2 bytes.
        this.cacheStore.update(TagFactory.create(14648070, Codec.toBytes(measuredTime, 2)));

        // A time below the allowed minimum is a card data error.
        if (measuredTime < Math.max(0, cardValue(14648067) - accountValue(14647602))) {
            // Example: a card minimum of 30 and an account tolerance of 5 give a floor of 25, so a
            // time of 24 ends here with no retry.
            ResponseBuilders builders = responses;
            ErrorIndication indication = ErrorIndication.CARD_DATA_ERROR;
            builders.prepare();
            finish(builders.errorResponse(indication), false);
            return;
        }

        // The bound is the card maximum plus the account tolerance; a time equal to it counts as
        // within time.
        boolean timeExceeded = measuredTime > cardValue(14648068) + accountValue(14647603);
        int attempts = onlineAuth.relayAttempts;
        // OnlineAuthHandler sets relayAttempts to 0, so the command is sent at most three times in
        // total.
        if (attempts < 2 && timeExceeded) {
            // Too long: run the relay check again.
            onlineAuth.relayAttempts = attempts + 1;
            this.relayHandler.processRequest(message, state, callback);
            return;
        }

        // Reached only once retrying stops, so the stored value is the number of retries made.
        this.cacheStore.update(TagFactory.create(14648071, Value.fromInt(attempts).bytes()));

        if (timeExceeded) {
            relayResults.markTimeExceeded();
        }
        int thresholdPercent = this.accountValue(14647607);
        int maxDeviation = this.accountValue(14647606);
        int accountTime = this.accountValue(14647605);
        int cardTime = this.cardValue(14648069);
        int cardMinimum = this.cardValue(14648067);

        // A zero on either side would divide by zero in the ratio test, so it is marked out of
        // range instead.
        if (cardTime != 0 && accountTime != 0) {
            // Both ratios use integer division; card 15 and account 20 give 75 and 133, so an 80
            // percent threshold marks it out of range.
            if (cardTime * 100 / accountTime < thresholdPercent
                    || accountTime * 100 / cardTime < thresholdPercent
                    || Math.max(0, measuredTime - cardMinimum) > maxDeviation) {
                relayResults.markOutOfRange();
            }
        } else {
            relayResults.markOutOfRange();
        }

        // The flags are committed before finish, so the completed step sees them.
        relayResults.commit();

        // Complete state
        finish(null, true);
    }

    /**
     * Missing account tags read as 0, which the formulas above treat as no allowance.
     */
    private int accountValue(int tagType) {
        Tag tag = this.accountStore.get(tagType);
        if (tag != null) {
            return Codec.toInt(tag.getPayload().bytes());
        }
        return 0;
    }

    /**
     * Reads the card's reply tags that onTags stored in cardTags.
     */
    private int cardValue(int tagType) {
        Tag tag = this.cardTags.get(tagType);
        if (tag != null) {
            return Codec.toInt(tag.getPayload().bytes());
        }
        return 0;
    }
}
