/*
 * Checks the card's key chain and signed data before handing control to the OutcomeEvaluator.
 * start finds the CA public key through the CardReadSession key manager and has that session
 * recover the issuer and ICC keys into the ReaderContext. It then checks the issuer key against
 * the revocation list and calls authenticateOffline, which recovers the signed data with the ICC
 * key and runs a CDA or DDA set of assessments. A missing key, a revoked issuer, an exception or a
 * failed assessment all lead to sendError. sendError flags the CAM failure, sends an error
 * outcome, completes the callback and clears this transaction's key data from the context.
 */
package com.s.steps;

import com.s.fk.ChecksumAssessment;
import com.s.assessments.CryptogramInfoAssessment;
import com.s.fk.TagSetMatchAssessment;
import com.s.authentication.AuthenticationSession;
import com.s.session.CardReadSession;
import com.s.bytes.ByteString;
import com.s.callbacks.Callback;
import com.s.content.CdaContent;
import com.s.context.ReaderContext;
import com.s.crypto.CryptoSettings;
import com.s.crypto.RsaCipher;
import com.s.emvcodes.EmvCodes;
import com.s.flow.Step;
import com.s.handlers.Bus;
import com.s.handlers.KernelContext;
import com.s.ids.Guid;
import com.s.keys.CaPublicKey;
import com.s.logging.Logger;
import com.s.messages.ProcessMessageBuilder;
import com.s.process.ProcessMessage;
import com.s.registry.BuilderRegistry;
import com.s.rules.AssessmentCollection;
import com.s.signeddata.CdaData;
import com.s.signeddata.DdaData;
import com.s.signeddata.SignedData;
import com.s.store.OutcomeBuilder;
import com.s.store.RequestBuilder;
import com.s.store.StoreProvider;
import com.s.tags.CryptogramInfoTag;
import com.s.tags.ResponseFormatTag;
import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.tags.VerificationResultsTag;

/**
 * This class handles the CA public key check and the offline authentication
 * of the card data.
 */
public final class OfflineAuthenticationStep implements Step {
	private Logger logger = Logger.create("ContactlessReaderSdk::core",
			OfflineAuthenticationStep.class.getSimpleName(),
			"3.0.4");
	private Bus bus;
	private RequestBuilder cardStore;
	private RequestBuilder paramStore;
	private RequestBuilder tlvStore;
	private OutcomeBuilder builder;
	/**
	 * The cipher is used in authenticateOffline to recover the signed data, and the same cipher is
	 * also handed to the CardReadSession.
	 */
	private RsaCipher crypto;
	/**
	 * start expects recoverIssuerKey and recoverIccKey to leave their keys in the context, and
	 * then checks them for null. The store, key manager and tag lookup of this session drive the
	 * CA key search and the revocation check.
	 */
	private CardReadSession offlineAuthenticator;
	private OutcomeEvaluator nextStep;
	/**
	 * authenticateOffline loads this session with the recovered data. Its store, context, settings
	 * and terminal data then feed the assessments.
	 */
	private AuthenticationSession terminalSession;

	/**
	 * Constructs the instance by initializing private fields.
	 *
	 * @param dataBus
	 *            The application data bus.
	 * @param context
	 *            The context for this transaction.
	 * @param cipher
	 *            The cipher used to recover the signed data.
	 * @param settings
	 *            The crypto settings.
	 * @param next
	 *            The next step.
	 */
	public OfflineAuthenticationStep(Bus dataBus, ReaderContext context, RsaCipher cipher, CryptoSettings settings,
			OutcomeEvaluator next) {
		bus = dataBus;
		cardStore = ((StoreProvider) bus.getStores()).getCardStore();
		paramStore = ((StoreProvider) bus.getStores()).getParamStore();
		tlvStore = ((StoreProvider) bus.getStores()).getTerminalStore();
		builder = ((StoreProvider) bus.getStores()).outcomeBuilder;
		nextStep = next;
		crypto = cipher;
		offlineAuthenticator = new CardReadSession(context,
				bus, settings, cipher);
		terminalSession = new AuthenticationSession(context,
				bus, settings);
	}

	/**
	 * Marks the authentication as failed and sends the error back to the application.
	 */
	private void sendError(ReaderContext context, Callback build) {

		/* Abort transaction since CAM fails */
		final VerificationResultsTag tvr = (VerificationResultsTag) cardStore
				.get(Integer.valueOf(149));
		// The failure is flagged on the card-store tag under key 149, the same tag that start and
		// authenticateOffline read, before the error tags are built.
		tvr.setCamFailed();

		final ByteString appCurrentTime = tlvStore.get(
				Integer.valueOf(14647597))
				.getPayload();
		// The time from terminal-store key 14647597 is set after reset, the same order used by
		// every error path in these steps.
		builder.reset();
		builder.uiRequest.setTime(appCurrentTime);
		final TagMap tags = builder.buildError(EmvCodes.CAM_FAILED);

		final Guid id = context.identifiers.processMessageBuilderId();

		// If no builder is registered for the id, a SecurityException is thrown: nothing is sent,
		// the callback is not completed and the key data stays in the context.
		if (BuilderRegistry.BUILDERS.containsKey(id))
		{			/* receive ProcessMessageBuilder instance by Id */
			ProcessMessageBuilder processMessageBuilder = (ProcessMessageBuilder) BuilderRegistry.BUILDERS.get(id);

			/* Build ProcessMessage */
			ProcessMessage processMessage = processMessageBuilder.build(context.identifiers.sessionId(), tags, false);

			/* Send ProcessMessage over the bus */
			bus.send(processMessage);

			/* Call build */
			build.complete();

			/* Reset the key data of this transaction */
			context.caPublicKey = null;
			context.iccPublicKey = null;
			context.issuerPublicKey = null;
			context.issuerKeyRevoked = false;
			// After this, the keys are null and issuerKeyRevoked is false. start treats those
			// values as not yet found on the next transaction.
			context.collectedData.clear();
		} else { throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder."); }
	}

	/**
	 * Recovers the signed data and runs it through the assessment rules.
	 *
	 * @return whether all assessments passed.
	 */
	private boolean authenticateOffline(VerificationResultsTag cardStaticDataStore,
			byte[] untouchedCardData, ReaderContext context) {
		// The tag under param-store key 40779 holds the signed data. If it is absent,
		// authentication fails with false instead of throwing.
		final Tag issuerPublicKeyCertificate = paramStore
				.get(Integer.valueOf(40779));
		if (issuerPublicKeyCertificate == null)
		{
			return false;
		}
		/* The signed data must be as long as the key modulus */
		if (issuerPublicKeyCertificate.getPayload().length() != context.iccPublicKey
				.modulus().length)
		{
			int result = context.iccPublicKey.modulus().length;
			issuerPublicKeyCertificate.getPayload().length();
			return false;
		}

		try {
			// Recovery uses the ICC key's modulus and exponent, so start must have filled
			// context.iccPublicKey first. The length check above uses the same modulus: for
			// example, a 128-byte modulus needs exactly 128 bytes of signed data.
			final byte[] recoveredIssuerPublicKeyCertificate =
					crypto.recover(
							issuerPublicKeyCertificate.getPayload().getBytes(),
							context.iccPublicKey.modulus(), context.iccPublicKey.exponent());

			cardStaticDataStore.isCdaPerformed();
			// The flag on the stored tag picks the rule set. CDA adds a TagSetMatchAssessment over
			// the CDA content to the cryptogram-information and checksum assessments that DDA also
			// uses.
			if (cardStaticDataStore.isCdaPerformed())
			{
				boolean finalDecision;

				final AuthenticationSession session = terminalSession;
				final CryptoSettings settings = session.settings;
				final SignedData issuerData = new CdaData(recoveredIssuerPublicKeyCertificate, untouchedCardData,
						settings);
				
				// The session is loaded before the assessments are created, and those assessments
				// take values from the session's store, context and terminal data.
				session.load(issuerData);

				/* Execute the assessment rules */
				AssessmentCollection issuerCollection = new AssessmentCollection();
				issuerCollection.add(new CryptogramInfoAssessment(
						(CryptogramInfoTag) session.store.get(Integer.valueOf(40743)), issuerData.getContent()));
				issuerCollection.add(new TagSetMatchAssessment(session.context, session.store,
						(CdaContent) issuerData.getContent()));
				issuerCollection.add(new ChecksumAssessment(session.getTerminalData(),
						issuerData.getContent().getHashInput(), session.settings));

				// The result depends only on evaluate(). An exception in recovery or in an
				// assessment is caught below instead.
				finalDecision = issuerCollection.evaluate();
				return finalDecision;
			}
			else
			{
				final AuthenticationSession session = terminalSession;
				final CryptoSettings settings = session.settings;
				final SignedData issuerData = new DdaData(recoveredIssuerPublicKeyCertificate, untouchedCardData,
						settings);
				
				session.load(issuerData);

				/* Execute the assessment rules */
				AssessmentCollection issuerCollection = new AssessmentCollection();
				issuerCollection.add(new CryptogramInfoAssessment(
						(CryptogramInfoTag) session.store.get(Integer.valueOf(40743)), issuerData.getContent()));
				issuerCollection.add(new ChecksumAssessment(session.getTerminalData(),
						issuerData.getContent().getHashInput(), session.settings));

				return issuerCollection.evaluate();
			}
		} catch (final Exception e) {
			// Every exception becomes false, so start sends the CAM-failed error rather than
			// letting the exception propagate.
			return false;
		}
	}

	@Override
	public final void start(ProcessMessage processMessage, KernelContext context, Callback andThen) {
		final ReaderContext kernelContext = (ReaderContext) context;
		/* Offline Data Validation - Prep */
		final VerificationResultsTag cardStaticDataStore = (VerificationResultsTag) cardStore
				.get(Integer.valueOf(149));
		final ResponseFormatTag terminalParameters = (ResponseFormatTag) paramStore
				.get(Integer.valueOf(40797));
		// The raw bytes of card-store key 40759 are passed unchanged to the signed-data classes in
		// authenticateOffline. If that tag is absent, this line fails before the try below, so the
		// failure is not reported through sendError.
		final byte[] untouchedCardData =
				(cardStore.get(Integer.valueOf(40759)))
				.getPayload().getBytes();
		final ByteString cardData = ByteString.fromBytes(
				untouchedCardData);
		cardData.toHexString();
		try {
			/* Look up the CA public key when its index is present */
			final CardReadSession lookupSession = offlineAuthenticator;
			final Logger lookupLogger = lookupSession.logger;
			// The CA key is searched only when key 143 is in the session store. Otherwise the
			// context keeps its current caPublicKey, which is null after any earlier reset by
			// sendError or sendOutcome.
			if (lookupSession.store.get(Integer.valueOf(143)) != null) {
				final byte[] aid = lookupSession.getTagValue(132);
				final byte[] keyIndex = lookupSession.getTagValue(143);
				final CaPublicKey caPublicKey = lookupSession.keyManager.find(aid, keyIndex);
				lookupSession.context.caPublicKey = caPublicKey;
			}
			// This check reads the context passed to start, while the session wrote to its own
			// context. It sees the key only when both are the same ReaderContext instance.
			if (kernelContext.caPublicKey == null) {
				sendError(kernelContext, andThen);
				return;
			}
			// The checks follow the chain order: CA key, issuer key, revocation, then ICC key.
			// Each later stage is reached only when the earlier one left a non-null key in the
			// context.
			offlineAuthenticator.recoverIssuerKey();
			if (kernelContext.issuerPublicKey == null) {
				sendError(kernelContext, andThen);
				return;
			}
			/* Flag the issuer key if it must not be used */
			final CardReadSession revocationSession = offlineAuthenticator;
			final Logger revocationLogger = revocationSession.logger;
			final byte[] aid = revocationSession.getTagValue(132);
			final byte[] keyIndex = revocationSession.getTagValue(143);
			final ReaderContext sessionContext = revocationSession.context;
			// The revocation result is written into the context, where the check below reads it.
			// sendError and sendOutcome set it back to false.
			sessionContext.issuerKeyRevoked = revocationSession.keyManager.isRevoked(aid, keyIndex,
					sessionContext.issuerPublicKey.certificateSerialNumber());
			if (kernelContext.issuerKeyRevoked) {
				sendError(kernelContext, andThen);
				return;
			}
			offlineAuthenticator.recoverIccKey();
			if (kernelContext.iccPublicKey == null) {
				sendError(kernelContext, andThen);
				return;
			}
		} catch (final Exception e) {
			// An exception from the lookup, from recovery or from the revocation check ends the
			// same way as a missing key.
			sendError(kernelContext, andThen);
			return;
		}
		/* Offline Data Validation Begins. */
		if (authenticateOffline(cardStaticDataStore,
				untouchedCardData, kernelContext)) {

			// Nothing is sent here on success: the OutcomeEvaluator builds and sends the final
			// outcome and completes the callback.
			nextStep.start(processMessage, kernelContext, andThen);
			return;
		}
		else {
			sendError(kernelContext, andThen);
			return;
		}
	}
}
