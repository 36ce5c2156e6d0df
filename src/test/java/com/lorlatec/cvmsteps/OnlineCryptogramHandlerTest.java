package com.lorlatec.cvmsteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OnlineCryptogramHandlerTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(CvmTlvData data) {
        TransactionSink<CvmTlvData> steps = new TransactionSink<CvmTlvData>()
                .withHandler(new OnlineCryptogramHandler())
                .withHandler(new FlowHandler<CvmTlvData>() {
                    @Override
                    public void process(TransactionContext<CvmTlvData> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(data), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aCardAskingForAnOnlineCryptogramSetsTheQualifierBit() {
        run(new CvmTlvData(new Tlv("9F34", "1F0302"), null, true));

        assertTrue(processingData.s().isOnlineCryptogramRequired());
        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void aCardNotAskingLeavesTheQualifierBitClear() {
        run(new CvmTlvData(new Tlv("9F34", "1F0302"), null, false));

        assertFalse(processingData.s().isOnlineCryptogramRequired());
        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void aClearedTransactionPassesNothingOnToTheNext() {
        run(new CvmTlvData(new Tlv("9F34", "1F0302"), null, true));
        processingData.w().add(new byte[] {1});
        processingData.b = new DataStorage(new Tlv("DF7F", "01"), new byte[0]);
        processingData.clear();

        assertFalse(processingData.s().isOnlineCryptogramRequired());
        assertTrue(processingData.w().isEmpty());
        assertNull(processingData.b);
    }
}
