package com.lorlatec.gpo;

import static org.junit.Assert.assertEquals;

import com.lorlatec.apdu.GpoResponse;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GpoErrorCheckTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop") || name.equals("abort") || name.equals("finish")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @SafeVarargs
    private final void run(GpoResponse response, FlowHandler<GpoResponse>... checks) {
        TransactionSink<GpoResponse> steps = new TransactionSink<>();
        for (FlowHandler<GpoResponse> check : checks) steps = steps.withHandler(check);
        new TransactionContext<>(new ConstantValueGetter<>(response), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    private static GpoResponse refused(int sw1, int sw2) {
        GpoResponse response = new GpoResponse();
        response.setError(new GetProcessingOptionsError(new byte[] {(byte) sw1, (byte) sw2}));
        return response;
    }

    @Test
    public void anUnsuccessfulResponseWithoutAnErrorFailsTheTransaction() {
        // Only the error check: the success check would finish a response without an error.
        run(new GpoResponse(), new GpoErrorCheck());

        assertEquals(List.of("END_APPLICATION", "stop"), ran);
    }

    @Test
    public void commandNotAllowedEndsWithATryAgainOutcome() {
        run(refused(0x69, 0x85), new GpoSuccessCheck(), new GpoErrorCheck());

        assertEquals(List.of("TRY_AGAIN", "stop"), ran);
    }

    @Test
    public void anyOtherCardErrorAbortsTheTransaction() {
        run(refused(0x6A, 0x81), new GpoSuccessCheck(), new GpoErrorCheck());

        assertEquals(List.of("abort"), ran);
    }
}
