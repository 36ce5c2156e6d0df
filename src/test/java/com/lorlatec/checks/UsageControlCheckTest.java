package com.lorlatec.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.config.UsageControl;
import com.s.cv.ConfigState;
import com.s.dn.ByteInfo;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UsageControlCheckTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** Runs the check for a purchase on a card with this usage control, issued in this country; true if the service is refused. */
    private boolean restricted(String usageControl, byte[] issuerCountry) {
        ConfigState config = new ConfigState(new UsageControl(usageControl == null ? null : new Tlv(As.APPLICATION_USAGE_CONTROL.Build(), usageControl)),
                issuerCountry, "0250", TransactionType.PURCHASE, null, null);
        TransactionSink<ConfigState> steps = new TransactionSink<ConfigState>()
                .withHandler(new UsageControlCheck())
                .withHandler(new FlowHandler<ConfigState>() {
                    @Override
                    public void process(TransactionContext<ConfigState> ctx) {
                        ran.add("next check");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(config), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
        return processingData.r().getByte2Flags().get(ByteInfo.Bit.FIFTH);
    }

    @Test
    public void aDomesticPurchaseOnACardValidForItPassesAndAForeignOneIsRefused() {
        byte[] domestic = {0x02, 0x50};
        byte[] foreign = {0x08, 0x40};

        // Valid at terminals other than ATMs, domestic goods only.
        assertFalse(restricted("2100", domestic));
        assertTrue(restricted("2100", foreign));
        assertTrue(processingData.q().checkBits.get(ByteInfo.Bit.FOURTH));
        assertEquals(List.of("next check", "next check"), ran);
    }

    @Test
    public void aCardNotValidAtThisKindOfTerminalIsRefused() {
        assertTrue(restricted("2000", new byte[] {0x02, 0x50}));
    }

    @Test
    public void aCardWithoutUsageControlIsMarkedAndNotJudged() {
        assertFalse(restricted(null, new byte[] {0x02, 0x50}));
        assertTrue(processingData.R);
        assertEquals(List.of("next check"), ran);
    }
}
