package com.lorlatec.datastorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.cardstate.ReadResult;
import com.s.api.CardReader;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.scheduling.Task;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class DataStorageHandlerTest {
    private final List<Object> sent = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final GpoResponse answer = new GpoResponse();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("newTask")) return new Task<Unit>() {
                @Override
                public <R> void execute(Function0<? extends R> work, Function1<? super R, Unit> onResult, Function1<? super Throwable, Unit> onError) {
                    onResult.invoke(work.invoke());
                }

                @Override
                public void submit(Function0<? extends Unit> work, Function1<? super Unit, Unit> then) {
                }

                @Override
                public void cancel() {
                }
            };
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void storedDataFollowsTheCommandDataWithItsCommitSettingsAsTheCommandParameter() {
        answer.content = new byte[] {0x77, 0x00};
        processingData.b = new DataStorage(new Tlv("BF7A", new byte[] {1}), new byte[] {0x05});
        TransactionContext<ReadResult> context = new TransactionContext<>(new ConstantValueGetter<ReadResult>(null),
                new TransactionSink<ReadResult>().withHandler(new DataStorageHandler()), recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class));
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
                throw new UnsupportedOperationException();
            }

            @Override
            public GpoResponse transmit(int parameter, byte[] commandData) {
                sent.add(parameter);
                sent.add(commandData);
                return answer;
            }
        });
        context.launch();

        assertEquals(5, sent.get(0));
        assertArrayEquals(new byte[] {(byte) 0x83, 0x00, (byte) 0xBF, 0x7A, 0x01, 0x01}, (byte[]) sent.get(1));
        assertSame(answer, processingData.getLastResponse());
    }
}
