package com.s.gl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.billing.plans.Tag;
import com.billing.plans.TransactionTypeTag;
import com.s.gm.AtmCheck;
import com.s.handlers.Host;
import com.s.handlers.MessageBus;
import com.s.store.DataStores;
import com.s.tags.AdditionalCapabilities;
import com.s.tags.TerminalType;
import com.s.tags.UsageControl;
import com.s.tags.VerificationResults;
import com.s.tlv.TlvData;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CardChecksTest {
	private final DataStores stores = new DataStores();
	private final MessageBus bus = new MessageBus(new Host() {
		@Override public Object getContext() { return null; }
		@Override public Object getStores() { return null; }
		@Override public Object data() { return stores; }
		@Override public Object session() { return null; }
		@Override public Object current() { return null; }
		@Override public Object getBuilders() { return null; }
		@Override public Object builders() { return null; }
	});
	private final VerificationResults tvr = new VerificationResults(TlvData.of(new byte[5]));
	private final AtomicInteger refusals = new AtomicInteger();

	private static TlvData bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
		return TlvData.of(bytes);
	}

	private void datedCard(TlvData today, TlvData effective, TlvData expiry) {
		stores.outcomeData().put(tvr);
		stores.terminalData().put(new Tag(0x9A, today));
		stores.cardData().put(new Tag(0x5F25, effective));
		stores.cardData().put(new Tag(0x5F24, expiry));
	}

	@Test
	public void cardWithinItsDatesLeavesTheResultsClear() {
		datedCard(bytes(0x26, 0x12, 0x19), bytes(0x24, 0x01, 0x01), bytes(0x29, 0x12, 0x31));

		new DateCheck(bus).performAssessment();

		assertArrayEquals(new byte[5], tvr.toByteArray());
	}

	@Test
	public void expiredCardIsFlaggedExpired() {
		datedCard(bytes(0x26, 0x12, 0x19), bytes(0x20, 0x01, 0x01), bytes(0x26, 0x11, 0x30));

		new DateCheck(bus).performAssessment();

		assertArrayEquals(new byte[] {0, 0x40, 0, 0, 0}, tvr.toByteArray());
	}

	private Object atmCheckAtAnAtm(int usageControlFirstByte) {
		stores.terminalData().put(new TerminalType(bytes(0x14)));
		stores.terminalData().put(new AdditionalCapabilities(bytes(0x80, 0, 0, 0, 0)));
		stores.cardData().put(new UsageControl(bytes(usageControlFirstByte, 0)));
		return new AtmCheck(bus, refusals::incrementAndGet).performAssessment();
	}

	@Test
	public void cardValidAtAtmsPassesAtAnAtm() {
		assertTrue((Boolean) atmCheckAtAnAtm(0x02));
		assertEquals(0, refusals.get());
	}

	@Test
	public void cardValidOnlyAwayFromAtmsFailsAtAnAtm() {
		assertFalse((Boolean) atmCheckAtAnAtm(0x01));
		assertEquals(1, refusals.get());
	}

	private void domesticPurchase(int usageControlFirstByte) {
		stores.outcomeData().put(tvr);
		stores.terminalData().put(new TransactionTypeTag(bytes(0x00)));
		stores.terminalData().put(new Tag(0x9F1A, bytes(0x02, 0x50)));
		stores.cardData().put(new Tag(0x5F28, bytes(0x02, 0x50)));
		stores.cardData().put(new UsageControl(bytes(usageControlFirstByte, 0)));
		new UsageControlCheck(bus).performAssessment();
	}

	@Test
	public void cardValidForDomesticGoodsPassesADomesticPurchase() {
		domesticPurchase(0x21);

		assertArrayEquals(new byte[5], tvr.toByteArray());
	}

	@Test
	public void cardValidOnlyAbroadForPurchasesIsFlaggedServiceNotAllowed() {
		domesticPurchase(0x15);

		assertArrayEquals(new byte[] {0, 0x10, 0, 0, 0}, tvr.toByteArray());
	}
}
