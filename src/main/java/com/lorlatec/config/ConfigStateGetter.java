/*
 * Gathers, for each transaction, the card's usage control, issuer country code and application
 * version number tags, the terminal's country code and application version number, and the
 * transaction type into one ConfigState that the usage checks read as their state. Absent card
 * tags arrive as a UsageControl built from null, a null country code and an empty version string.
 * get doesn't use nextSeed or its two static fields.
 */
package com.lorlatec.config;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.util.ByteCodec;
import com.s.cv.ConfigState;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

/**
 * Builds {@link ConfigState} from card data, terminal configuration and transaction data.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class ConfigStateGetter implements ValueGetter<ConfigState> {
    /**
     * Counts calls to nextSeed; a refresh happens when its old value is a multiple of 6731287.
     * Trace: call 1 sees 0 and refreshes, calls 2 to 6731287 return the cached seed, and call
     * 6731288 sees 6731287 and refreshes again.
     */
    public static int counter;
    public static int seed;

    /**
     * Returns the seed, refreshed from the process start time on every 6731287th call.
     */
    public static int nextSeed() {
        int counterInt = counter;
        int remainder = counterInt % 6731287;
        counter = counterInt + 1;
        if (remainder != 0) {
            return seed;
        }
        // getStartElapsedRealtime returns a long, so the cast keeps only its low 32 bits.
        return seed = (int) android.os.Process.getStartElapsedRealtime();
    }

    @Override
    public final ConfigState get(TransactionContext<ConfigState> configStateTransactionContext) {
        final ProcessingData params = configStateTransactionContext.getProcessingData();
        final TerminalConfiguration terminalConfiguration = configStateTransactionContext.getConfig()
                .getTerminalConfiguration();

        final Tlv usageControlTlv = params
                .k(As.APPLICATION_USAGE_CONTROL.Build());
        final Tlv cardCountryCode = params
                .k(As.ISSUER_COUNTRY_CODE.Build());
        final String terminalVersionNumber = terminalConfiguration.getApplicationVersionNumber();
        final Tlv cardVersionNumber = params
                .k(As.APPLICATION_VERSION_NUMBER_CARD.Build());
        final UsageControl card = new UsageControl(usageControlTlv);
        final byte[] cardCountryCodeBin = cardCountryCode != null ? cardCountryCode.getContent() : null;
        final String termCountryCode = terminalConfiguration.getCountryCode();
        final TransactionType transactionType = configStateTransactionContext.getTransactionData().getType();

        final byte[] cardVersionContent = cardVersionNumber != null ? cardVersionNumber.getContent() : null;
        final String cardVersion = cardVersionContent != null ? ByteCodec.encode(cardVersionContent) : null;
        // An absent version tag becomes an empty string, so ConfigState always receives a non-null
        // card version.
        final String card_cvn = cardVersion != null ? cardVersion : "";

        final ConfigState configState = new ConfigState(card, cardCountryCodeBin,
                termCountryCode, transactionType, card_cvn, terminalVersionNumber);

        return configState;

    }
}
