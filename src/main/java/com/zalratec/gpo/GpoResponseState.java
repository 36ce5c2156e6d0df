/*
 * Handles the card's reply to GET_PROCESSING_OPTIONS. Status-word, parsing and try-again outcomes
 * each build an error message and finish with false. Received tags are merged into this.tags and
 * checked for tags 148 and 130. When both are present, four key/value pairs from the GpoContext
 * profile are written to the connector, choosing enabled or disabled values according to two
 * flags, and the state finishes with true and no message. createSession picks a
 * ProcessMessageFactory from the shared registry by the profile's primary id.
 */
package com.zalratec.gpo;

import com.zalratec.emv.CvmFactory;
import com.zalratec.emvcodes.ErrorCode;
import com.zalratec.emvcodes.ErrorDetail;
import com.s.emvcodes.Outcome;
import com.s.emvcodes.StatusCode;
import com.zalratec.factories.MessageFactories;
import com.s.handlers.Bus;
import com.zalratec.ids.Identifier;
import com.zalratec.kernel.SdkProvider;
import com.zalratec.logging.Logger;
import com.zalratec.messages.Message;
import com.zalratec.process.ProcessMessageFactory;
import com.zalratec.response.ResponseState;
import com.zalratec.tlv.Component;
import com.zalratec.tlv.FlagsTag;
import com.zalratec.tlv.OptionsTag;
import com.billing.plans.TagMap;

import java.util.List;

public final class GpoResponseState extends ResponseState {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", GpoResponseState.class.getSimpleName(), "3.0.4");
    public GpoResponseState(Bus bus, CvmFactory cvmFactory) {
        super(bus, cvmFactory);
    }

    @Override
    public final void onSelectNext(short cvm) {
        // The parameters are filled with SELECT_NEXT, status C and indicator -1, and the received
        // status word is recorded as a STATUS_BYTES error.
        this.pendingBuild.parameters.setIndicator((byte) -1);
        this.pendingBuild.parameters.setOutcome(Outcome.SELECT_NEXT);
        this.pendingBuild.parameters.setStatus(StatusCode.C);
        // The error indication is initialised here, before the two setters below write into it.
        this.pendingBuild.initErrorIndication();

        this.pendingBuild.errorIndication.setError(ErrorCode.STATUS_BYTES);
        this.pendingBuild.errorIndication.setStatusWord(cvm);
        // The builder is handed the updated parameters before build, so the message reflects the
        // outcome set above.
        this.pendingBuild.messageBuilder.parameters = this.pendingBuild.parameters;
        finish(this.pendingBuild.messageBuilder.build(this.pendingBuild.data).toMessage(), false);
    }

    @Override
    public final void onParsingError() {
        // A parse failure finishes with a ready-made PARSING_ERROR message and no tag processing.
        finish(this.pendingBuild.buildError(ErrorCode.PARSING_ERROR), false);
    }

    @Override
    public final void onTryAgain(ErrorDetail tag) {
        // Unlike onSelectNext, this path does not call initErrorIndication, so errorIndication
        // must already exist when it runs.
        this.pendingBuild.parameters.setOutcome(Outcome.TRY_AGAIN);
        this.pendingBuild.parameters.setStatus(StatusCode.B);
        this.pendingBuild.errorIndication.setError(tag);
        this.pendingBuild.messageBuilder.parameters = this.pendingBuild.parameters;

        finish(this.pendingBuild.messageBuilder.build(this.pendingBuild.data).toMessage(), false);
    }

    @Override
    public final void onTagsReceived(List<Component> tags) {
        // Tags are merged before the check, so entries already held in this.tags also count toward
        // the required set.
        this.tags.putAll(tags);

        // Both 148 and 130 must be present; if either is missing, the state finishes with
        // CARD_DATA_MISSING.
        if(this.hasRequiredTags() == false) {
            Billing_finishMissing();
        } else {
            // Only 148 and 130 are checked above; the account store entry 14647579 is expected to
            // be an OptionsTag, and tag 130 a FlagsTag.
            OptionsTag configInfo = (OptionsTag) this.accountStore.get(14647579);
            FlagsTag caps = (FlagsTag) this.tags.get(130);
            // Enabled values are used only when both the option and the flag are set. For example,
            // if the option is set but the flag is clear, the four disabled values are written.
            boolean supportHardwareGBDOL = configInfo.isOptionSet() && caps.isFlagSet();
            configInfo.isOptionSet();
            caps.isFlagSet();
            // the value set written depends on both flags being set
            if (supportHardwareGBDOL) {
                this.connector.set(((GpoContext) this.currentTerminal).profile.firstKey(), ((GpoContext) this.currentTerminal).profile.firstEnabledValue());
                this.connector.set(((GpoContext) this.currentTerminal).profile.secondKey(), ((GpoContext) this.currentTerminal).profile.secondEnabledValue());
                this.connector.set(((GpoContext) this.currentTerminal).profile.thirdKey(), ((GpoContext) this.currentTerminal).profile.thirdEnabledValue());
                this.connector.set(((GpoContext) this.currentTerminal).profile.fourthKey(), ((GpoContext) this.currentTerminal).profile.fourthEnabledValue());
            } else {
                this.connector.set(((GpoContext) this.currentTerminal).profile.firstKey(), ((GpoContext) this.currentTerminal).profile.firstDisabledValue());
                this.connector.set(((GpoContext) this.currentTerminal).profile.secondKey(), ((GpoContext) this.currentTerminal).profile.secondDisabledValue());
                this.connector.set(((GpoContext) this.currentTerminal).profile.thirdKey(), ((GpoContext) this.currentTerminal).profile.thirdDisabledValue());
                this.connector.set(((GpoContext) this.currentTerminal).profile.fourthKey(), ((GpoContext) this.currentTerminal).profile.fourthDisabledValue());
            }
            // A null message with true marks the successful end of this state.
            finish(null, true);
        }
    }

    private void Billing_finishMissing() {
        finish(this.pendingBuild.buildError(ErrorCode.CARD_DATA_MISSING), false);
    }

    private boolean hasRequiredTags() {
        return this.tags.get(148) != null
            && this.tags.get(130) != null;
    }

    @Override
    public final Message createSession(TagMap tags, boolean isPIN) {
        SdkProvider sdkHandle = (GpoContext) this.currentTerminal;
        Identifier B24 = sdkHandle.profile.getPrimaryId();
        // The registry is keyed by Identifier; if it has no factory for the primary id, a
        // SecurityException is thrown instead of a session being built.
        if (MessageFactories.registry.containsKey(B24)) {
            return ((ProcessMessageFactory) MessageFactories.registry.get(B24)).create(sdkHandle.profile.getHandle(), tags, isPIN);
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
