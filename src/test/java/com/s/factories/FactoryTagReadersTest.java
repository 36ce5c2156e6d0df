package com.s.factories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.billing.RecordingBus;
import com.billing.auth.CardReaderLink;
import com.billing.auth.OnlineAuthState;
import com.billing.builders.BuilderSet;
import com.billing.builders.ResponseBuilders;
import com.billing.handlers.Transitions;
import com.billing.plans.Tag;
import com.billing.routing.KeyScope;
import com.billing.routing.SessionKey;
import com.billing.sessions.SessionInfo;
import com.s.cvm.CdcvmCheck;
import com.s.cvm.TransactionFlow;
import com.s.emvcodes.CvmIndicator;
import com.s.gc.OnlineAuthHandler;
import com.s.gc.RelayCheckHandler;
import com.s.gl.UsageControlCheck;
import com.s.handlers.Host;
import com.s.handlers.MessageBus;
import com.s.state.TransactionContext;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.s.tags.BinaryTag;
import com.s.tags.CvmResults;
import com.s.tags.VerificationResults;
import com.s.tlv.TlvData;

import org.junit.Test;

public class FactoryTagReadersTest {
	private final TagFactory factory = new TagFactory();
	private final LinkedTagFactory linked = new LinkedTagFactory();
	private final DataStores stores = new DataStores();
	private final TransactionContext context = new TransactionContext();
	private final MessageBus bus = new MessageBus(new Host() {
		@Override public Object getContext() { return context; }
		@Override public Object getStores() { return null; }
		@Override public Object data() { return stores; }
		@Override public Object session() { return null; }
		@Override public Object current() { return null; }
		@Override public Object getBuilders() { return null; }
		@Override public Object builders() { return null; }
	});

	private static TlvData bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
		return TlvData.of(bytes);
	}

	private Tag made(int number, int... value) {
		return factory.build(number, bytes(value));
	}

	private Tag linked(int number, int... value) {
		return linked.create(number, bytes(value), null);
	}

	@Test
	public void tagsTheFactoriesMakeAreReadByEveryCheckThatCastsThem() {
		Tag tvr = made(0x95, 0, 0, 0, 0, 0);
		Tag cvmResults = made(0x9F34, 0, 0, 0);
		Tag cardProfile = linked(0x82, 0x02, 0x01);
		Tag kernelConfiguration = made(0xDF811B, 0x30);
		Tag purchase = made(0x9C, 0x00);

		// com/s/gl and com/s/gm: a domestic purchase with cashback at an ATM, on a card without domestic cashback.
		stores.outcomeData().put(tvr);
		stores.terminalData().put(purchase);
		stores.terminalData().put(made(0x9F1A, 0x02, 0x50));
		stores.terminalData().put(made(0x9F35, 0x14));
		stores.terminalData().put(made(0x9F40, 0x80, 0, 0, 0, 0));
		stores.terminalData().put(made(0x9F03, 0, 0, 0, 0, 0x01, 0));
		stores.cardData().put(linked(0x5F28, 0x02, 0x50));
		stores.cardData().put(linked(0x9F07, 0x22, 0x00));
		new UsageControlCheck(bus).performAssessment();
		assertArrayEquals(new byte[] {0, 0x10, 0, 0, 0}, ((VerificationResults) tvr).toByteArray());

		// com/s/cvm: a signature rule the terminal supports, then CDCVM over the limit.
		context.terminalData().put(cvmResults);
		context.terminalData().put(tvr);
		context.terminalData().put(made(0x9F33, 0xE0, 0x28, 0x08));
		context.cardData().put(linked(0x8E, 0, 0, 0, 0, 0, 0, 0, 0, 0x1E, 0x02));
		context.cardData().put(cardProfile);
		context.transactionData().put(purchase);
		context.transactionData().put(made(0x9F02, 0, 0, 0, 0, 0x10, 0));
		context.transactionData().put(made(0xDF8126, 0, 0, 0, 0, 0x05, 0));
		context.transactionData().put(kernelConfiguration);
		new TransactionFlow(bus).performAssessment();
		assertEquals(CvmIndicator.OBTAIN_SIGNATURE, context.outcome.cvm.getIndicator());
		assertArrayEquals(new byte[] {0x1E, 0x02, 0x00}, ((CvmResults) cvmResults).toByteArray());
		assertFalse((Boolean) new CdcvmCheck(bus).performAssessment());
		assertEquals(CvmIndicator.CONFIRMATION_CODE_VERIFIED, context.outcome.cvm.getIndicator());

		// com/s/gc: kernel and card both support relay resistance, so the relay command goes to the reader.
		RequestBuilder terminal = new RequestBuilder();
		RequestBuilder configuration = new RequestBuilder();
		RequestBuilder card = new RequestBuilder();
		terminal.put(tvr);
		configuration.put(kernelConfiguration);
		card.put(cardProfile);
		SessionKey reader = new SessionKey(KeyScope.current(), "reader");
		RecordingBus relayBus = new RecordingBus(new BuilderSet(new ResponseBuilders(new SessionKey(KeyScope.current(),
				"reply")), terminal, configuration, card));
		new OnlineAuthHandler(relayBus, new RelayCheckHandler(relayBus, () -> new byte[4])).processRequest(null,
				new OnlineAuthState(new Transitions("finished", "waiting"), new SessionInfo(7,
						new SessionKey(KeyScope.current(), "session"), null), new CardReaderLink(reader)),
				new RecordingBus.RecordingCallback());
		assertEquals(reader, relayBus.last().key);

		// com/s/session's CardReadSession reads the PAN as a BinaryTag.
		assertArrayEquals(new byte[] {0x54, 0x13}, ((BinaryTag) linked(0x5A, 0x54, 0x13)).getValue());
	}
}
