package com.sdk.tagchecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.eb.TlvList;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.util.HexUtils;
import com.sdk.checkflow.ProcessingStep;
import com.sdk.scheduling.Scheduler;
import com.sdk.tagcontext.TagContext;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TagChecksTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void terminalData() {
        processingData.cardTlvs().addAll(Arrays.asList(new Tlv("9F02", "000000001000"), new Tlv("5F2A", "0978"),
                new Tlv("9F1A", "0250"), new Tlv("9A", "261219"), new Tlv("9C", "00")));
    }

    @Test
    public void processingStepChecksTheCardsPdolThenGoesOn() {
        terminalData();
        processingData.cardTlvs().add(new Tlv("9F38", "9F02065F2A029F1A029A039C019F3704"));
        TransactionSink<Object> steps = new TransactionSink<>().withHandler(new ProcessingStep())
                .withHandler((chain, context) -> ran.add("next step"));
        new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();

        assertEquals(List.of("next step"), ran);
    }

    // Runs the two checks of ProcessingStep's chain over the data object list that the card asked for.
    private TagContext run(String pdol) {
        terminalData();
        TagContext context = new TagContext(new TlvList(HexUtils.hexToBytes(pdol)));
        TransactionSink<TagContext> steps = new TransactionSink<TagContext>()
                .withHandler(new TagValueCheck()).withHandler(new UnpredictableNumberCheck());
        new TransactionContext<>(new ConstantValueGetter<>(context), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
        return context;
    }

    @Test
    public void anAmountRequestedAtTheWrongLengthFailsTheTransaction() {
        TagContext context = run("9F02045F2A029F1A029A039C019F3704");

        assertEquals(List.of("END_APPLICATION", "stop"), ran);
        assertNull(context.entries.find("9F37").getContent());
    }
}
