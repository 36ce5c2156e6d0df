package com.lorlatec.checks;

import com.s.cv.ConfigState;
import com.s.dn.ByteInfo;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Checks the card's application version number against the terminal's.<br/>
 * Flow depends on {@link ConfigState}. Where they differ it sets the eighth result bit (terminal
 * verification results byte 2, bit 8: ICC and terminal have different application versions), and
 * hands on either way.
 */
public final class VersionCheck implements FlowHandler<ConfigState> {

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final ConfigState state = (ConfigState) transactionContext.built();
        final String cardVersion = state.cardVersionNumber;
        final String terminalVersion = state.terminalVersionNumber;
        // Both are hex digits. Without a version on either side there is nothing to compare, and the
        // versions count as compatible.
        final boolean isDifferentVersion = cardVersion != null && !cardVersion.isEmpty()
                && terminalVersion != null && !terminalVersion.isEmpty()
                && !cardVersion.equalsIgnoreCase(terminalVersion);

        if (isDifferentVersion) {
            transactionContext.getProcessingData().r().resultBits.set(ByteInfo.Bit.EIGHTH, true);
        }
        transactionContext.proceed();
    }
}
