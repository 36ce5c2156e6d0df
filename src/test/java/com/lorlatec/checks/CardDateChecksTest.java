package com.lorlatec.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.core.data.Amount;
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
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class CardDateChecksTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final TransactionData transactionData = new TransactionData(new Amount(10.0, null), null,
            Currency.getInstance("EUR"), new GregorianCalendar(2026, Calendar.JUNE, 15, 12, 0).getTime(),
            TransactionType.PURCHASE);

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("getTransactionData")) return transactionData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(FlowHandler<ConfigState> check) {
        TransactionSink<ConfigState> steps = new TransactionSink<ConfigState>()
                .withHandler(check)
                .withHandler(new FlowHandler<ConfigState>() {
                    @Override
                    public void process(TransactionContext<ConfigState> ctx) {
                        ran.add("next check");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<ConfigState>(null), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    private boolean resultBit(ByteInfo.Bit bit) {
        return processingData.r().resultBits.get(bit);
    }

    @Test
    public void anApplicationInEffectSinceBeforeTheTransactionPassesAndOneFromLaterDoesNot() {
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EFFECTIVE_DATE.Build(), "260101"));
        run(new EffectiveDateCheck());
        assertTrue(resultBit(ByteInfo.Bit.SEVENTH));

        processingData.clear();
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EFFECTIVE_DATE.Build(), "260701"));
        run(new EffectiveDateCheck());
        assertFalse(resultBit(ByteInfo.Bit.SEVENTH));
        assertEquals(List.of("next check", "next check"), ran);
    }

    @Test
    public void anApplicationExpiringAfterTheTransactionPassesAndAnExpiredOneDoesNot() {
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EXPIRATION_DATE.Build(), "261231"));
        run(new ExpiryAfterCheck());
        assertTrue(resultBit(ByteInfo.Bit.SIXTH));

        processingData.clear();
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EXPIRATION_DATE.Build(), "260615"));
        run(new ExpiryAfterCheck());
        assertTrue(resultBit(ByteInfo.Bit.SIXTH));

        processingData.clear();
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EXPIRATION_DATE.Build(), "260531"));
        run(new ExpiryAfterCheck());
        assertFalse(resultBit(ByteInfo.Bit.SIXTH));
        assertEquals(List.of("next check", "next check", "next check"), ran);
    }

    @Test
    public void aCardWithoutAnExpirationDateHaltsTheChecks() {
        run(new ExpiryAfterCheck());

        assertEquals(List.of(), ran);
    }
}
