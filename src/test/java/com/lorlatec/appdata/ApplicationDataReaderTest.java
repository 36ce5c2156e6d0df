package com.lorlatec.appdata;

import static com.s.util.HexUtils.hexToBytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.apdu.GpoResponse;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The GPO answer's checks, ending with the TVR's "offline data authentication not performed" bit. */
public class ApplicationDataReaderTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop") || name.equals("finish")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void read(String aip) {
        GpoResponse response = new GpoResponse();
        response.setContent(hexToBytes("7718" + "8202" + aip + "9F36020001" + "9F1003010203" + "9F270180" + "9F71020000"));
        processingData.k = response;
        TransactionSink<Object> steps = new TransactionSink<Object>()
                .withHandler(new ApplicationDataReader())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void anAnswerWithoutOfflineAuthenticationPassesTheChecksAndSetsTheNotPerformedBit() {
        read("0000");

        assertEquals(List.of("next step"), ran);
        assertTrue(processingData.r().getEnabled());
        assertEquals((byte) 0x80, processingData.r().toByteArray()[0]);
    }

    @Test
    public void anAnswerNamingDdaLeavesTheNotPerformedBitClear() {
        read("2000");

        assertEquals(List.of("next step"), ran);
        assertEquals(0, processingData.r().toByteArray()[0]);
    }
}
