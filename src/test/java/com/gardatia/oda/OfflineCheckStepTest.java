package com.gardatia.oda;

import static org.junit.Assert.assertEquals;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.certificate.OfflineDataAuthentication;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

/** The check that the card gave all the data offline data authentication needs. */
public class OfflineCheckStepTest {
    private final ProcessingData processingData = new ProcessingData();
    private final List<String> reached = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(boolean withSignedData) {
        processingData.cardTlvs().addAll(List.of(new Tlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build(), "6A02"),
                new Tlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build(), "03"),
                new Tlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE.Build(), "6A04"),
                new Tlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT.Build(), "03")));
        if (withSignedData) {
            processingData.cardTlvs().add(new Tlv(As.SIGNED_DYNAMIC_APPLICATION_DATA.Build(), "6A05"));
        }
        processingData.r().setNotPerformed(true);
        OfflineDataAuthentication data = new OfflineDataAuthentication(processingData, "A000000004",
                new TerminalCAPublicKey("A000000004", "05", "C1D2E3", "03"));
        TransactionSink<OfflineDataAuthentication> steps = new TransactionSink<OfflineDataAuthentication>()
                .withHandler(new OfflineCheckStep())
                .withHandler(new FlowHandler<OfflineDataAuthentication>() {
                    @Override
                    public void execute(@NotNull TransactionContext<OfflineDataAuthentication> transactionContext) {
                        reached.add("verification");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(data), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void completeDataAndACaKeyGoOnToTheVerification() {
        run(true);

        assertEquals(List.of("verification"), reached);
        // ODA performed (status information byte 1, bit 8); the results hold no failure and no longer "not performed".
        assertEquals((byte) 0x80, processingData.getTransactionStatus().statusByte.toByte());
        assertEquals(0, processingData.r().toByteArray()[0]);
    }

    @Test
    public void missingSignedDataMarksCdaFailedAndIccDataMissingAndStops() {
        run(false);

        assertEquals(List.of(), reached);
        assertEquals((byte) 0x80, processingData.getTransactionStatus().statusByte.toByte());
        assertEquals(0x24, processingData.r().toByteArray()[0]);
    }
}
