package com.lorlatec.odaflow;

import static org.junit.Assert.assertEquals;

import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.cardstate.ReadResult;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Without offline data reading the GPO answer joins the card's data; with it, the ODA data are checked. */
public class OdaFlowHandlerTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name() + " "
                    + ((TransactionOutcome) args[0]).getParams().getUiRequestOnOutcome().getValue());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run() {
        ReadResult readResult = new ReadResult(false, new TerminalTransactionQualifiers("00000000"));
        TransactionSink<ReadResult> steps = new TransactionSink<ReadResult>()
                .withHandler(new OdaFlowHandler())
                .withHandler(new FlowHandler<ReadResult>() {
                    @Override
                    public void process(TransactionContext<ReadResult> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(readResult), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void withoutOfflineDataReadingTheGpoAnswerJoinsTheCardsData() {
        processingData.v().offlineDataReadingNotRequired = true;
        processingData.k = new GpoResponse();
        processingData.k.setContent(new Tlv("80", "190008010100").toByteArray());

        run();

        assertEquals(List.of("next step"), ran);
        assertEquals("82021900", processingData.findTlv("82").toHexString());
        assertEquals("940408010100", processingData.findTlv("94").toHexString());
    }

    @Test
    public void withoutAGpoAnswerTheDataProcessingFails() {
        processingData.v().offlineDataReadingNotRequired = true;

        run();

        assertEquals(2, ran.size());
        assertEquals("stop", ran.get(1));
    }

    @Test
    public void aMissingIccPublicKeyCertificateEndsTheOdaChecksWithACardDataError() {
        for (String[] tlv : new String[][] {{"9F26", "0102030405060708"}, {"9F4B", "AABB"}, {"8F", "05"}, {"90", "CCDD"},
                {"94", "08010100"}}) {
            processingData.cardTlvs().add(new Tlv(tlv[0], tlv[1]));
        }

        run();

        assertEquals(List.of("END_APPLICATION CARD_DATA_ERROR", "stop"), ran);
    }
}
