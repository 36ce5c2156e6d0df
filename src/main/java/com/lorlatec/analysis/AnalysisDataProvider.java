/*
 * Builds a TerminalActionAnalysisData snapshot from three parts of the processing data, passing
 * fourteen booleans by position. It also keeps a static memory-limit value that is refreshed only
 * now and then.
 */
package com.lorlatec.analysis;

import com.lorlatec.processing.EmvProcessingData;
import com.s.dn.ByteInfo;
import com.lorlatec.cryptogram.CryptogramDecision;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.s.terminalflags.TerminalFlags;

public final class AnalysisDataProvider implements ValueGetter<TerminalActionAnalysisData> {
    @Override
    public final TerminalActionAnalysisData get(TransactionContext<TerminalActionAnalysisData> context) {
        CryptogramDecision b = context.getProcessingData().v();
        final TerminalFlags r = context.getProcessingData().r();
        EmvProcessingData s = context.getProcessingData().p();

        // All arguments are booleans matched by position, so their order must follow the
        // constructor exactly. For example, bit SIXTH of s.flags lands in
        // switchOtherInterfaceIfOdaFailed, and bit SIXTH of r.secondByte lands in
        // applicationNotEffectiveYet.
        return new TerminalActionAnalysisData(
                b.isAac, s.isPidLimitReached(), r.isEightFlag(),
                r.isCdaFailed(), b.isTc,
                s.flags.isSet(ByteInfo.Bit.SIXTH), s.flags.isSet(ByteInfo.Bit.SEVENTH),
                r.secondByte.isSet(ByteInfo.Bit.FIFTH), r.isOnExceptionFile(),
                r.firstByte.isSet(ByteInfo.Bit.SIXTH), r.secondByte.isSet(ByteInfo.Bit.SEVENTH),
                s.flags.isSet(ByteInfo.Bit.THIRD), s.flags.isSet(ByteInfo.Bit.FOURTH),
                r.secondByte.isSet(ByteInfo.Bit.SIXTH));
    }

    public static int callCount;
    public static int cachedMemoryLimit;
    /**
     * The count is read before it is incremented, so call 0 queries the runtime. Later calls reuse
     * the cached value until the old count is again a multiple of 9127536. maxMemory returns a
     * long, so it is capped at Integer.MAX_VALUE before the cast.
     */
    public static int memoryLimit() {
        final int i = callCount; callCount++;
        if (i % 9127536 != 0) return cachedMemoryLimit;
        return cachedMemoryLimit = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
    }
}
