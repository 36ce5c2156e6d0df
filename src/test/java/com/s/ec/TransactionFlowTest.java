package com.s.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.core.RecordingCard;
import com.lorlatec.ppse.PpseData;
import com.lorlatec.selection.PpseSelector;
import com.s.accessory.AccessoryController;
import com.s.command.CardCommandSender;
import com.s.reader.ReaderController;
import com.s.store.TransactionStore;
import com.s.transaction.OutcomeListener;
import com.s.transaction.ReaderFlow;
import com.s.util.HexTextKt;
import com.s.util.HexUtils;
import com.sdk.options.OptionSupport;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;

public class TransactionFlowTest {
    private final List<Object> seen = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private boolean accessoryActive;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private <T> T answering(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("onOutcome")) {
                seen.add(args[0]);
                seen.add(((TransactionOutcome) args[1]).getType());
            }
            if (method.getName().equals("isActive")) return accessoryActive;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private final ReaderController readerController = new ReaderController(executor);

    @After
    public void shutDownTheExecutor() {
        executor.shutdownNow();
    }

    private TransactionFlow flow() {
        return new TransactionFlow(null, null, answering(CardCommandSender.class), processingData,
                answering(OutcomeListener.class), answering(TransactionStore.class),
                answering(AccessoryController.class), readerController);
    }

    private TransactionSink<ReaderFlow> failingStep() {
        return new TransactionSink<ReaderFlow>().withHandler(new FlowHandler<ReaderFlow>() {
            @Override
            public void execute(TransactionContext<ReaderFlow> context) {
                seen.add(context.data());
                context.fail();
            }
        });
    }

    @Test
    public void runsItsStepsOnTheFlowAndReportsTheirOutcomeToItsListener() {
        TransactionFlow flow = flow();

        flow.registerListener(failingStep());

        assertEquals(List.of(flow, flow, OutcomeType.END_APPLICATION), seen);
    }

    @Test
    public void itsStepsSelectThePpseOnTheCardOfItsCommandSender() throws InterruptedException {
        RecordingCard card = new RecordingCard(HexUtils.hexToBytes("6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101" + "9000"));
        CardCommandSender sender = (CardCommandSender) Proxy.newProxyInstance(CardCommandSender.class.getClassLoader(),
                new Class<?>[] {CardCommandSender.class}, (proxy, method, args) -> card.execute((ApduRequest<?>) args[0]));
        TransactionFlow flow = new TransactionFlow(null, null, sender, processingData, answering(OutcomeListener.class),
                answering(TransactionStore.class), answering(AccessoryController.class), readerController);
        PpseData ppse = new PpseData(List.of());

        flow.registerListener(new TransactionSink<ReaderFlow>().withHandler(new FlowHandler<ReaderFlow>() {
            @Override
            public void execute(TransactionContext<ReaderFlow> context) {
                context.buildChild(new ConstantValueGetter<>(ppse), new TransactionSink<PpseData>().withHandler(new PpseSelector()));
            }
        }));
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        assertEquals("00A404000E325041592E5359532E444446303100", HexTextKt.bytesToHex(card.getSent()));
        assertEquals("A0000000031010", HexTextKt.bytesToHex(ppse.result.getResult().fciTemplate.getFciProprietaryTemplate()
                .getFciIssuerData().getDirectoryEntries().get(0).getAdfName().getContent()));
    }

    @Test
    public void aCancelEndsTheTransactionOnceAndStopsItsStepsAndWork() throws InterruptedException {
        TransactionFlow flow = flow();
        List<String> work = new ArrayList<>();

        flow.cancel();
        flow.cancel();
        flow.registerListener(failingStep());
        readerController.newTask().submit(() -> {
            work.add("ran");
            return Unit.INSTANCE;
        }, done -> Unit.INSTANCE);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        assertEquals(List.of(flow, OutcomeType.END_APPLICATION), seen);
        assertEquals(List.of(), work);
    }

    @Test
    public void isActiveOnlyWithTheThirdOptionalFeatureAgreedAndNoAccessoryActive() {
        TransactionFlow flow = flow();
        processingData.O.a = new OptionSupport(true, false, false, true);
        processingData.N = true;

        assertTrue(flow.isActive());
        accessoryActive = true;
        assertFalse(flow.isActive());
    }
}
