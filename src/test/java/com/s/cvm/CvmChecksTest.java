package com.s.cvm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.billing.plans.LicenseSettings;
import com.billing.plans.ProcessingFlags;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.emvcodes.CvmIndicator;
import com.s.handlers.Host;
import com.s.handlers.MessageBus;
import com.s.state.TransactionContext;
import com.s.tags.AmountTag;
import com.s.tags.ApplicationProfile;
import com.s.tags.CvmList;
import com.s.tags.CvmResults;
import com.s.tags.VerificationResults;
import com.s.tlv.TlvData;

import java.util.Optional;

import org.junit.Test;

public class CvmChecksTest {
	private final TransactionContext context = new TransactionContext();
	private final MessageBus bus = new MessageBus(new Host() {
		@Override public Object getContext() { return context; }
		@Override public Object getStores() { return null; }
		@Override public Object data() { return null; }
		@Override public Object session() { return null; }
		@Override public Object current() { return null; }
		@Override public Object getBuilders() { return null; }
		@Override public Object builders() { return null; }
	});
	private final CvmResults cvmResults = new CvmResults(TlvData.of(new byte[3]));
	private final VerificationResults tvr = new VerificationResults(TlvData.of(new byte[5]));

	private static TlvData bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
		return TlvData.of(bytes);
	}

	private void walkOneRule(int cvmCode, int condition, int terminalCvmCapabilities) {
		context.terminalData().put(cvmResults);
		context.terminalData().put(tvr);
		context.terminalData().put(new ProcessingFlags(bytes(0xE0, terminalCvmCapabilities, 0x08)));
		// The card's list as card data gives it: the factory makes the CVM list of tag 8E.
		context.cardData().put(TagFactory.create(0x8E, bytes(0, 0, 0, 0, 0, 0, 0, 0, cvmCode, condition).toByteArray(), null));
		new TransactionFlow(bus).performAssessment();
	}

	@Test
	public void signatureRuleWhereTheTerminalTakesSignaturesObtainsASignature() {
		walkOneRule(0x5E, 0x03, 0x28);

		assertEquals(CvmIndicator.OBTAIN_SIGNATURE, context.outcome.cvm.getIndicator());
		assertTrue(context.outcome.cvm.isSignatureRequired());
		assertArrayEquals(new byte[] {0x5E, 0x03, 0x00}, cvmResults.toByteArray());
		assertArrayEquals(new byte[5], tvr.toByteArray());
	}

	@Test
	public void signatureRuleWhereTheTerminalTakesNoSignaturesFailsCardholderVerification() {
		walkOneRule(0x1E, 0x03, 0x08);

		assertEquals(CvmIndicator.NO_CVM, context.outcome.cvm.getIndicator());
		assertArrayEquals(new byte[] {0x3F, 0x00, 0x01}, cvmResults.toByteArray());
		assertArrayEquals(new byte[] {0, 0, (byte) 0x80, 0, 0}, tvr.toByteArray());
	}

	private Object cdcvm(int cardProfile) {
		context.terminalData().put(cvmResults);
		context.transactionData().put(new AmountTag(0x9F02, bytes(0, 0, 0, 0, 0x10, 0)));
		context.transactionData().put(new Tag(0xDF8126, bytes(0, 0, 0, 0, 0x05, 0)));
		context.transactionData().put(new LicenseSettings(bytes(0x20)));
		context.cardData().put(new ApplicationProfile(bytes(cardProfile, 0)));
		return new CdcvmCheck(bus).performAssessment();
	}

	@Test
	public void amountOverTheLimitOnACdcvmCardIsVerifiedOnTheDevice() {
		assertFalse((Boolean) cdcvm(0x02));

		assertEquals(CvmIndicator.CONFIRMATION_CODE_VERIFIED, context.outcome.cvm.getIndicator());
		assertArrayEquals(new byte[] {0x01, 0x00, 0x02}, cvmResults.toByteArray());
	}

	@Test
	public void cardWithoutCdcvmLeavesTheChoiceToTheCvmList() {
		assertTrue((Boolean) cdcvm(0x00));

		assertEquals(CvmIndicator.NA, context.outcome.cvm.getIndicator());
		assertArrayEquals(new byte[3], cvmResults.toByteArray());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void cvmListWithAHalfRuleEndsTheTransactionWithACardDataError() {
		context.cardData().put(new CvmList(bytes(0, 0, 0, 0, 0, 0, 0, 0, 0x1E)));
		context.transactionData().put(new Tag(0xDF812D, bytes(0x00, 0x00, 0x13)));

		Optional<TagMap> result = (Optional<TagMap>) new CardDataErrorReporter(bus).performAssessment();

		assertTrue(result.isPresent());
		assertEquals(0x06, result.get().get(0xDF8115).getPayload().byteAt(1));
		assertArrayEquals(new byte[] {0x00, 0x00, 0x13},
				java.util.Arrays.copyOfRange(result.get().get(0xDF8116).getPayload().toArray(), 2, 5));
	}
	@Test
	public void cardWithoutCvmSupportInItsProfileIsRecordedAsNoCvm() {
		context.terminalData().put(cvmResults);
		context.cardData().put(new ApplicationProfile(bytes(0x00, 0)));

		assertFalse((Boolean) new ReaderStatusCheck(bus).performAssessment());

		assertEquals(CvmIndicator.NO_CVM, context.outcome.cvm.getIndicator());
		assertArrayEquals(new byte[] {0x3F, 0x00, 0x00}, cvmResults.toByteArray());
	}

	@Test
	public void cardWithoutACvmListIsFlaggedIccDataMissing() {
		context.terminalData().put(cvmResults);
		context.terminalData().put(tvr);

		assertFalse((Boolean) new ResultCheck(bus).performAssessment());

		assertArrayEquals(new byte[] {0x20, 0, 0, 0, 0}, tvr.toByteArray());
		assertArrayEquals(new byte[] {0x3F, 0x00, 0x00}, cvmResults.toByteArray());
	}
}
