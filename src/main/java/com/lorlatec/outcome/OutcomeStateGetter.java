package com.lorlatec.outcome;

import com.s.util.ByteCodec;
import com.s.cv.ConfigState;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Compares the issuer country code with the terminal country code.<br/>
 * Provides value of {@link OutcomeState}<br/>
 * Flow depends on {@link OutcomeState}.
 */
public final class OutcomeStateGetter implements ValueGetter<OutcomeState> {
    @NotNull
    private final ConfigState configState;

    /**
     * @param configState as result of {@link com.lorlatec.config.ConfigStateGetter}.
     */
    public OutcomeStateGetter(@NotNull ConfigState configState) {
        this.configState = configState;
    }

    @Override
    public final OutcomeState get(TransactionContext outcomeStateTransactionContext) {
        final ConfigState config = this.configState;
        final byte[] countryCodeBinary = config.issuerCountryCode;
        // The issuer code bytes are encoded and compared with the terminal code, ignoring case.
        // Kotlin's equals treats two nulls as equal, but UsageControlCheck builds this getter only
        // after confirming the issuer code is present.
        final boolean isSameCountry = StringsKt.equals(
                countryCodeBinary != null ? ByteCodec.encode(countryCodeBinary) : null,
                config.terminalCountryCode,
                true);

        // The usage control object from the config is passed on as is.
        return new OutcomeState(isSameCountry, config.usageControl);
    }
}
