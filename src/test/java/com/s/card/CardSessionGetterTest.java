package com.s.card;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.session.CardSession;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.dn.ByteInfo;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class CardSessionGetterTest {
    private final ProcessingData processingData = new ProcessingData();

    private <T> T answering(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("processingData") ? processingData
                        : method.getReturnType() == boolean.class ? false : null));
    }

    private CardSession session() {
        return (CardSession) new CardSessionGetter().get(new TransactionContext<>(new ConstantValueGetter<>(null),
                new TransactionSink<>(), answering(TransactionState.class), answering(Scheduler.class),
                answering(OutcomeReceiver.class)));
    }

    @Test
    public void theSessionReadsTheCardsWishForOnlinePin() {
        assertFalse(session().capabilityFlags.hasPrimaryEighthFlag());
        processingData.p().flags.set(ByteInfo.Bit.EIGHTH, true);

        assertTrue(session().capabilityFlags.hasPrimaryEighthFlag());
    }
}
