/*
 * Runs a reader session on top of ReaderSession. It gates each transaction on the license's
 * magStripeEnabled setting and recognises configuration data by its length and a fixed leading
 * string.
 */
package com.s.magstripe;

import com.s.buffers.DataBuffer;
import com.s.date.Payload;
import com.s.emvcodes.ErrorCode;
import com.s.handlers.Bus;
import com.s.handlers.Terminal;
import com.s.model.TransactionModel;
import com.s.port.OutputPort;
import com.s.provider.SdkProvider;
import com.s.session4.ReaderSession;
import com.billing.plans.LicenseSettings;
import com.s.tags.ProfileTag;

public final class MagStripeReaderSession extends ReaderSession {
    public MagStripeReaderSession(Bus bus) {
        super(bus);
    }

    @Override
    public final void handleTransaction(TransactionModel model, Terminal terminal, OutputPort port) {
        // This cast throws ClassCastException unless the terminal passed in is a
        // MagStripeTerminal.
        SdkProvider magStripeTerminal = (MagStripeTerminal) terminal;

        ProfileTag profile = (ProfileTag) requestBuilder.read(130);

        // The result is stored in the inherited licenseSettings field, so the rest of the session
        // can read it after this call.
        licenseSettings = (LicenseSettings) sessionBuilder.read(14647579);
        // When the license disables it, a MAGSTRIPE_NOT_SUPPORTED outcome is sent on the
        // terminal's endpoints. The session config, license state and normal dispatch are then all
        // skipped.
        if (!licenseSettings.magStripeEnabled()) {
            dispatchOptions(magStripeTerminal.endpoints.inbound(), magStripeTerminal.endpoints.outbound(),
                    outcomes.create(ErrorCode.MAGSTRIPE_NOT_SUPPORTED ), false);
            return;
        }

        sendSessionConfig();
        sendLicenseState();
        dispatch(magStripeTerminal.endpoints.inbound(), magStripeTerminal.endpoints.outbound());
    }

    // Requires a size of at least 4 and a value starting with "08010100".
    @Override
    public final boolean hasHeader(DataBuffer configurationData) {
        // The size is checked on the buffer and the prefix on its string form. Because of
        // short-circuiting, a buffer of size 3 is rejected without asString being called.
        return configurationData.size() >= 4 && configurationData.asString().startsWith("08010100");
    }
}
