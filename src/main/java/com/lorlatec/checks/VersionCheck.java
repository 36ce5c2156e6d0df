package com.lorlatec.checks;

import com.s.cv.ConfigState;
import com.s.dn.ByteInfo;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Checks the card's application version number against the terminal's.<br/>
 * Flow depends on {@link ConfigState}. Like the date checks beside it in UsageFlow, it writes its
 * outcome into a result bit (the eighth, where the terminal verification results keep the
 * application version check) and hands on.
 */
public final class VersionCheck implements FlowHandler<ConfigState> {

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final ConfigState state = (ConfigState) transactionContext.built();
        final String cardVersion = state.cardVersionNumber;
        final String terminalVersion = state.terminalVersionNumber;
        // Both are hex digits; an absent card version (empty) or terminal version never matches.
        final boolean isSameVersion = cardVersion != null && !cardVersion.isEmpty()
                && terminalVersion != null && cardVersion.equalsIgnoreCase(terminalVersion);

        transactionContext.getProcessingData().r().resultBits.set(ByteInfo.Bit.EIGHTH, isSameVersion);
        transactionContext.proceed();
    }
}
