package com.lorlatec.outcome;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.config.UsageControl;
import com.s.cv.ConfigState;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.terminalflags.TerminalFlags;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class UsageControlOutcomeTest {
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** Runs the check on the OutcomeState built from the card's usage control and issuer country; true if the service is refused. */
    private boolean restricted(FlowHandler<OutcomeState> check, String usageControl, byte[] issuerCountry) {
        ConfigState config = new ConfigState(new UsageControl(new Tlv(As.APPLICATION_USAGE_CONTROL.Build(), usageControl)),
                issuerCountry, "0250", TransactionType.PURCHASE, null, null);
        new TransactionContext<>(new OutcomeStateGetter(config), new TransactionSink<OutcomeState>().withHandler(check),
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
        TerminalFlags flags = processingData.r();
        return flags.getByte2Flags().get(com.s.dn.ByteInfo.Bit.FIFTH);
    }

    @Test
    public void cashbackAbroadNeedsTheInternationalCashbackBit() {
        byte[] foreign = {0x08, 0x40};

        assertFalse(restricted(new CashbackCheck(), "0040", foreign));
        assertTrue(restricted(new CashbackCheck(), "0080", foreign));
    }
}
