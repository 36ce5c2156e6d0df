package com.lorlatec.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.logging.LogEntry;
import com.lorlatec.stage.ProcessingStage;
import com.s.api.CardReader;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.scheduling.Task;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class TimedRequestFlowTest {
    private final List<Object> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final GpoResponse answer = new GpoResponse();
    private Function0<Unit> timeout;
    private Function1<? super Tlv, Unit> hostReply;

    private final Scheduler scheduler = new Scheduler() {
        @Override
        public Task<Unit> newTask() {
            return task();
        }

        @Override
        public Task<Unit> newTimer(long delayMs) {
            ran.add("timer " + delayMs + " ms");
            return task();
        }
    };

    private Task<Unit> task() {
        return new Task<Unit>() {
            @Override
            public <R> void execute(Function0<? extends R> work, Function1<? super R, Unit> onResult, Function1<? super Throwable, Unit> onError) {
                onResult.invoke(work.invoke());
            }

            @Override
            public void submit(Function0<? extends Unit> work, Function1<? super Unit, Unit> then) {
                timeout = () -> then.invoke(work.invoke());
            }

            @Override
            public void cancel() {
                ran.add("timer cancelled");
            }
        };
    }

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private TransactionContext<ProcessingStage> context;

    private void start() {
        context = new TransactionContext<>(new ConstantValueGetter<ProcessingStage>(null),
                new TransactionSink<ProcessingStage>(), recording(TransactionState.class), scheduler, recording(OutcomeReceiver.class));
        context.attachReader(new CardReader() {
            @Override
            public boolean isAvailable() {
                return true;
            }

            @Override
            public void listen(Function0<Unit> action) {
            }

            @Override
            public com.lorlatec.directory.DirectoryResult selectByName(String name) {
                throw new UnsupportedOperationException();
            }

            @Override
            public com.talrolio.mpos.sdk.card.apdu.base.ApduResponse<com.lorlatec.selection.SelectedApplication,
                    com.talrolio.mpos.sdk.card.apdu.error.SelectApduError> selectCandidate(String selectionKey) {
                throw new UnsupportedOperationException();
            }

            @Override
            public GpoResponse transmit(byte[] commandData) {
                ran.add(commandData);
                return answer;
            }

            @Override
            public GpoResponse transmit(int parameter, byte[] commandData) {
                throw new UnsupportedOperationException();
            }
        });
        context.attachRequestChannel((request, onReply) -> hostReply = onReply);
        processingData.setExtendedLoggingEnabled(true);
        processingData.setExtendedLoggingDataRequired(true);
        new TimedRequestFlow(context).start();
    }

    @Test
    public void theHostsAnswerStopsTheTimerAndItsDataGoesAfterTheCommandTemplate() {
        answer.content = new byte[] {0x77, 0x00};
        start();
        Tlv hostData = new Tlv("DF7D", new byte[] {1, 2});
        hostReply.invoke(hostData);

        assertEquals("timer cancelled", ran.get(1));
        assertArrayEquals(new byte[] {(byte) 0x83, 0x00, (byte) 0xDF, 0x7D, 0x02, 1, 2}, (byte[]) ran.get(2));
        assertSame(answer, processingData.getLastResponse());
        assertSame(answer, processingData.k);
        LogEntry entry = context.extendedLogger().getEntries().get(0);
        assertEquals(hostData, entry.getPdolData());
    }

    @Test
    public void noHostAnswerWithinThirtySecondsEndsTheApplicationAndALateAnswerIsDropped() {
        start();
        timeout.invoke();
        hostReply.invoke(null);

        assertEquals(List.of("timer 30000 ms", "END_APPLICATION"), ran);
        assertNull(processingData.getLastResponse());
    }
}
