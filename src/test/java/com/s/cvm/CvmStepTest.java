package com.s.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.session.CardSession;
import com.s.card.CardSessionGetter;
import com.s.cvmrules.CvmRules;
import com.s.dn.ByteInfo;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ec.ValueGetter;
import com.s.ed.OutcomeReceiver;
import com.s.selector.SelectorStep;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CvmStepTest {
    private final List<String> outcomes = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    // Terminal capabilities byte 2 bit 4: no CVM required.
    private final ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration("0250",
            new TerminalCapabilitiesQualifiers("000800"), new TerminalType("22"), "T1", "0002", List.of(), null, null, null, null), List.of());

    private <T> T answering(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("getConfig")) return config;
            if (name.equals("onOutcome")) outcomes.add(((TransactionOutcome) args[0]).getType().name());
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(ValueGetter getter, FlowHandler step) {
        TransactionSink steps = new TransactionSink().withHandler(step);
        new TransactionContext<>(getter, steps, answering(TransactionState.class),
                answering(Scheduler.class), answering(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aCardAskingForOnlinePinTheReaderLacksSignsWhereItMayFallBackToSignature() {
        processingData.p().flags.set(ByteInfo.Bit.EIGHTH, true);
        processingData.p().setSignatureRequired(true);
        processingData.p().setCvmFallbackToSignatureAllowed(true);

        run(new CardSessionGetter(), new CvmStep());

        assertEquals(CardholderVerificationMethod.SIGNATURE, processingData.f.getCvm());
        assertEquals(List.of(), outcomes);
    }

    @Test
    public void aCardAskingForOnlinePinTheReaderSupportsGetsOnlinePin() {
        processingData.p().flags.set(ByteInfo.Bit.EIGHTH, true);
        // Terminal transaction qualifiers byte 1 bit 3: online PIN supported.
        CardSession session = new CardSession(new TerminalTransactionQualifiers("04000000"),
                processingData.p(), processingData.q(), processingData.r());

        run(new ConstantValueGetter<>(session), new CvmStep());

        assertEquals(CardholderVerificationMethod.ONLINE_PIN, processingData.f.getCvm());
        assertTrue(processingData.r().getByte3Flags().get(ByteInfo.Bit.THIRD));
    }

    @Test
    public void withoutSignatureTheSelectorEndsWithNoCvmWhereTheCardAllowsIt() {
        processingData.p().setSignatureRequired(true);
        processingData.p().setCvmFallbackToNoCvmAllowed(true);

        run(new CardSessionGetter(), new CvmStep());

        assertEquals(CardholderVerificationMethod.NO_CVM, processingData.f.getCvm());
        assertEquals(List.of(), outcomes);
    }

    @Test
    public void theSelectorRunsTheConfirmationWhereOnlinePinAndFallbackAreAllowed() {
        // Card Transaction Qualifiers byte 2 bit 8: consumer device CVM performed.
        processingData.cardTlvs().add(new Tlv("9F6C", "0080"));

        run(new ConstantValueGetter<>(new CvmRules(false, false, true, true, false, false, false)), new SelectorStep());

        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, processingData.f.getCvm());
    }
}
