/*
 * Checks the length of the Application File Locator TLV taken from the built TlvHolder. It uses a
 * LengthRule through the inherited TlvCheckStep logic, and prepares the config before each check
 * runs.
 */
package com.lorlatec.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ec.TransactionContext;
import com.lorlatec.tlvcheck.TlvCheckStep;
import com.s.data.TlvHolder;
import com.lorlatec.validators.LengthRule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AflLengthCheck extends TlvCheckStep<TlvHolder> {

    @Override
    @NotNull
    public final Tlv getItem(@NotNull TransactionContext<TlvHolder> eventDispatcher) {
        Tlv afl = eventDispatcher.built()
                .getTlv(As.APPLICATION_FILE_LOCATOR_AFL.Build());
        return afl;
    }

    @Override
    public final void check(@Nullable Tlv itemToCheck, @NotNull TransactionContext<TlvHolder> eventDispatcher) {
        // Runs prepare on the holder's config first, so the inherited check runs after that
        // preparation on every call.
        eventDispatcher.built().config.prepare();
        super.check(itemToCheck, eventDispatcher);
    }

    @Override
    @NotNull
    public final String getName() {
        return "ApplicationFileLocatorLengthCheck";
    }

    public AflLengthCheck() {
        super(null, new LengthRule(), 1);
    }
}
