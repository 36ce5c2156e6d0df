/*
 * Works out the final transaction outcome and sends it as a ProcessMessage. start has two paths.
 * If a message request tag is present and requested, it first sends display data through the
 * GetDataBuilder, then sends an END_APPLICATION outcome with status B. Otherwise it maps the
 * cryptogram information tag to APPROVED, ONLINE_REQUEST, DECLINED, TRY_ANOTHER_INTERFACE or
 * END_APPLICATION and picks the matching display, time and state. Both paths fill the shared
 * OutcomeBuilder from the bus stores and end in sendOutcome, which completes the callback and
 * clears the transaction's key data from the context.
 */
package com.s.steps;

import com.s.bytes.ByteString;
import com.s.callbacks.Callback;
import com.s.context.ReaderContext;
import com.s.emvcodes.CvmOutcome;
import com.s.emvcodes.DisplayMessage;
import com.s.emvcodes.ReaderState;
import com.s.emvcodes.StatusCode;
import com.s.flow.Step;
import com.s.handlers.Bus;
import com.s.handlers.KernelContext;
import com.s.ids.Guid;
import com.s.logging.Logger;
import com.s.messages.ProcessMessageBuilder;
import com.s.process.ProcessMessage;
import com.s.registry.BuilderRegistry;
import com.s.requests.GetDataBuilder;
import com.s.store.OutcomeBuilder;
import com.s.store.OutcomeTagsBuilder;
import com.s.store.RequestBuilder;
import com.s.store.StoreProvider;
import com.s.tags.CryptogramInfoTag;
import com.s.tags.MessageMappingTag;
import com.s.tags.MessageRequestTag;
import com.billing.plans.ProcessingFlags;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.billing.plans.TransactionTypeTag;
import com.billing.plans.UiRequestData;
import com.billing.plans.ZeroCheckTag;

/**
 * Figures out the outcome of the transaction based on the data read from the
 * card and sends it back.
 */
public final class OutcomeEvaluator implements Step {
	private final Logger logger = Logger.create("ContactlessReaderSdk::core",
			OutcomeEvaluator.class.getSimpleName(),
			"3.0.4");
	private final Bus bus;
	private final RequestBuilder paramStore;
	private final RequestBuilder cardDataStore;
	private final RequestBuilder terminalStore;
	private final OutcomeBuilder builder;

	/**
	 * Constructs the instance by initializing private fields.
	 *
	 * @param dataBus
	 *            The application data bus.
	 */
	public OutcomeEvaluator(Bus dataBus) {
		bus = dataBus;
		// paramStore holds the bus's card store and cardDataStore its param store. Every lookup
		// below goes through these fields as they are named.
		paramStore = ((StoreProvider) bus.getStores()).getCardStore();
		cardDataStore = ((StoreProvider) bus.getStores()).getParamStore();
		terminalStore = ((StoreProvider) bus.getStores()).getTerminalStore();
		builder = ((StoreProvider) bus.getStores()).outcomeBuilder;
	}
	
	/**
	 * Outcome values collected before they are handed to the outcome builder.
	 */
	public final class Outcome {
		final com.s.emvcodes.Outcome outcome;
		final StatusCode statusCode;
		/**
		 * state, display and date start as null and are filled in by start. In the message-request
		 * path they stay null when no DisplayMessage matches the id.
		 */
		ReaderState state;
		DisplayMessage display;
		ByteString date;

		public Outcome(
				com.s.emvcodes.Outcome outcome,
				StatusCode statusCode) {
			this.outcome = outcome;
			this.statusCode = statusCode;
		}
	}

	/**
	 * Complete the process, and notify the client of the outcome.
	 *
	 * @param tags
	 *            The outcome tags.
	 * @param context
	 *            The context of the reader.
	 * @param build
	 *            The callback.
	 * @param isOffline
	 *            Passed on to the process message.
	 */
	private void sendOutcome(TagMap tags, ReaderContext context, Callback build, boolean isOffline) {
		Guid id = context.identifiers.processMessageBuilderId();

		// If no builder is registered for the id, a SecurityException is thrown: nothing is sent,
		// the callback is not completed and the context keeps its key data.
		if (BuilderRegistry.BUILDERS.containsKey(id))
		{
			/* receive ProcessMessageBuilder instance by Id */
			ProcessMessageBuilder processMessageBuilder = (ProcessMessageBuilder) BuilderRegistry.BUILDERS.get(id);

			/* Build ProcessMessage */
			ProcessMessage processMessage = processMessageBuilder.build(context.identifiers.sessionId(), tags, isOffline);

			/* Send ProcessMessage over the bus */
			bus.send(processMessage);

			/* Call callback */
			build.complete();

			/* Reset the key data of this transaction */
			context.caPublicKey = null;
			context.iccPublicKey = null;
			context.issuerPublicKey = null;
			context.issuerKeyRevoked = false;
			// Clearing the context resets the key fields that OfflineAuthenticationStep checks for
			// null on the next transaction.
			context.collectedData.clear();
		} else { throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder."); }

	}

	@Override
	public final void start(ProcessMessage processMessage,
			KernelContext context, Callback build) {
		final ReaderContext kernelContext = (ReaderContext) context;
		final Integer messageRequestId = 57163;
		final MessageRequestTag unpredictableNumber =
				(MessageRequestTag) cardDataStore
						.get(messageRequestId);
		final Integer currentTimeId = 14647597;
		// If the tag is null or not requested, this path is skipped and the cryptogram-based
		// outcome below is used.
		if (unpredictableNumber != null
				&& unpredictableNumber.isRequested()) {
			/*
			 * A message was requested: display it and end the application.
			 */
			final Outcome emvOutcome = new Outcome(
					com.s.emvcodes.Outcome.END_APPLICATION, StatusCode.B);
			final byte[] messageId = ((MessageRequestTag) cardDataStore
					.get(messageRequestId)).getPayload().getBytes();
			final DisplayMessage database =
					((MessageMappingTag) paramStore
					.get(Integer.valueOf(14647601)))
					.lookup(messageId);
			// The mapping tag comes from paramStore key 14647601. When its lookup finds nothing,
			// date, display and state stay null and are passed as null to the UI data below.
			if (database != null) {
				final ByteString currentTime = terminalStore.get(
						currentTimeId)
						.getPayload();
				final ReaderState state =
						ReaderState.NOT_READY;
				emvOutcome.date = currentTime;
				emvOutcome.display = database;
				emvOutcome.state = state;
			}
			// The display data goes out first, as its own message built by the GetDataBuilder with
			// the card session handle. The outcome follows later in sendOutcome.
			final UiRequestData displaymessageDataTags =
					(UiRequestData) TagFactory.create(14647574);
			displaymessageDataTags.setTime(emvOutcome.date);
			displaymessageDataTags.setMessage(emvOutcome.display);
			displaymessageDataTags.setStatus(emvOutcome.state);
			displaymessageDataTags.sendLanguagePreference(builder.uiRequest.getLanguagePreference());
			Guid id = kernelContext.identifiers.getDataBuilderId();
			
			if (BuilderRegistry.BUILDERS.containsKey(id))
			{
				/* Receive GetDataBuilder instance by Id */
				GetDataBuilder getDataBuilder = (GetDataBuilder) BuilderRegistry.BUILDERS.get(id);

				/* Call Build method */
				ProcessMessage displayMessageDataProcessMessage = getDataBuilder.build(
						kernelContext.identifiers.sessionId(), kernelContext.cardSession.getHandle(),
						displaymessageDataTags);

				/* send process message over the bus */
				bus.send(displayMessageDataProcessMessage);

				// The outcome's UI request uses a fixed hold time of 3 and READY_TO_READ. The
				// display data above was given NOT_READY and the terminal time instead.
				final ByteString holdTime = ByteString.fromInt(3);
				builder.init();
				builder.reset();
				builder.outcomeParams.setOutcome(emvOutcome.outcome);
				builder.outcomeParams.setStatusCode(emvOutcome.statusCode);
				builder.outcomeParams.setUiRequestPresent(true);
				builder.uiRequest.setTime(holdTime);
				builder.uiRequest.setMessage(emvOutcome.display);
				builder.uiRequest.setStatus(ReaderState.READY_TO_READ);
				final OutcomeTagsBuilder tagsBuilder = builder.tagsBuilder;
				// The tags builder gets the outcomeParams object that was just filled in. It
				// combines it with the data record, UI request and discretionary data into the
				// tags that are sent.
				tagsBuilder.outcomeParams = builder.outcomeParams;
				final TagMap emvOutcomeTags = tagsBuilder
						.withDataRecord(builder.dataRecord)
						.withUiRequest(builder.uiRequest)
						.withDiscretionaryData(builder.discretionaryData)
						.build();

				// false marks this outcome as not offline, unlike the true passed at the end of
				// the cryptogram path.
				sendOutcome(emvOutcomeTags, kernelContext, build, false);
				return;
			} else { throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder."); }
		}

		/* Read the cryptogram information */
		final CryptogramInfoTag applicationKernel = (CryptogramInfoTag) cardDataStore
				.get(Integer.valueOf(40743));

		// The checks run in order and the first match wins: TC gives APPROVED, ARQC gives
		// ONLINE_REQUEST, and a special transaction type gives DECLINED when isOfflineOutcome
		// holds and TRY_ANOTHER_INTERFACE otherwise. Anything else gives END_APPLICATION. For
		// example, a refund that is neither TC nor ARQC, with flag06 clear, is declined.
		com.s.emvcodes.Outcome finalOutcome = applicationKernel.isTc() ? com.s.emvcodes.Outcome.APPROVED
				: applicationKernel.isArqc() ? com.s.emvcodes.Outcome.ONLINE_REQUEST
				: isSpecialTransaction() ? isOfflineOutcome()
				? com.s.emvcodes.Outcome.DECLINED
				: com.s.emvcodes.Outcome.TRY_ANOTHER_INTERFACE
				: com.s.emvcodes.Outcome.END_APPLICATION;
		final Outcome emvOutcome = new Outcome(
				finalOutcome, StatusCode.NA);
		// The tag is read again, and the branches below follow the same order as the outcome
		// chain, so each outcome gets its matching display.
		final CryptogramInfoTag applicationKernel1 = (CryptogramInfoTag) cardDataStore
				.get(Integer.valueOf(40743));
		if (applicationKernel1.isTc()) {
			// The signature variant depends on the CVM already held in the builder's
			// outcomeParams. It is read here, before init and reset run below.
			final DisplayMessage database = builder.outcomeParams.getCvm() == CvmOutcome.OBTAIN_SIGNATURE
					? DisplayMessage.APPROVED_SIGN
					: DisplayMessage.APPROVED;
			final ByteString currentTime = terminalStore.get(
					currentTimeId)
					.getPayload();
			final ReaderState state =
					ReaderState.NOT_READY;
			emvOutcome.date = currentTime;
			emvOutcome.display = database;
			emvOutcome.state = state;
		} else if (applicationKernel1.isArqc()) {
			// The online and end-application cases use a fixed all-zero time instead of the
			// terminal-store time.
			final ByteString currentTime = ByteString.fromHex(
					"000000");
			final DisplayMessage database =
					DisplayMessage.AUTHORISING_WAIT;
			final ReaderState state =
					ReaderState.NOT_READY;
			emvOutcome.date = currentTime;
			emvOutcome.display = database;
			emvOutcome.state = state;
		} else if (isSpecialTransaction()) {
			// The display follows the same isOfflineOutcome result as the outcome: DECLINED goes
			// with DECLINED, and TRY_ANOTHER_INTERFACE goes with INSERT_CARD.
			final DisplayMessage database = isOfflineOutcome()
					? DisplayMessage.DECLINED
					: DisplayMessage.INSERT_CARD;
			final ByteString currentTime = terminalStore.get(
					currentTimeId)
					.getPayload();
			final ReaderState state =
					ReaderState.NOT_READY;
			emvOutcome.date = currentTime;
			emvOutcome.display = database;
			emvOutcome.state = state;
		} else {
			final ByteString currentTime = ByteString.fromHex(
					"000000");
			final DisplayMessage database =
					DisplayMessage.CLEAR_DISPLAY;
			final ReaderState state =
					ReaderState.NOT_READY;
			emvOutcome.date = currentTime;
			emvOutcome.display = database;
			emvOutcome.state = state;
		}

		builder.init();
		builder.reset();
		builder.outcomeParams.setOutcome(emvOutcome.outcome);
		builder.outcomeParams.setStatusCode(emvOutcome.statusCode);
		// Unlike the message path, this path sets the data record flag rather than the UI request
		// flag.
		builder.outcomeParams.setDataRecordPresent(true);
		builder.uiRequest.setTime(emvOutcome.date);
		builder.uiRequest.setMessage(emvOutcome.display);
		builder.uiRequest.setStatus(emvOutcome.state);
		final OutcomeTagsBuilder tagsBuilder = builder.tagsBuilder;
		tagsBuilder.outcomeParams = builder.outcomeParams;
		final TagMap emvOutcomeTags = tagsBuilder
				.withDataRecord(builder.dataRecord)
				.withUiRequest(builder.uiRequest)
				.withDiscretionaryData(builder.discretionaryData)
				.build();

		// true is passed as the offline flag for every cryptogram-based outcome, including online
		// requests.
		sendOutcome(emvOutcomeTags, kernelContext, build, true);
		return;
	}

	/**
	 * @return whether the transaction ends offline.
	 */
	private boolean isOfflineOutcome() {
		// The zero check tag comes from cardDataStore key 40814 and may be null. The capability
		// tag from paramStore key 40755 must be present.
		final ZeroCheckTag offlineTcAid = (ZeroCheckTag) cardDataStore
				.get(Integer.valueOf(40814));
		final ProcessingFlags terminalCapabilities = (ProcessingFlags) paramStore
				.get(Integer.valueOf(40755));
		// Returns true when the zero check tag is present and valid, or when flag06 is clear. For
		// example, an absent zero check tag with flag06 set gives false.
		if ((offlineTcAid != null && offlineTcAid.isZeroCheckValid())
				|| !terminalCapabilities.isFlag06()) {
			terminalCapabilities.isFlag06();
			if (offlineTcAid != null) {
				offlineTcAid.isZeroCheckValid();
			}
			return true;
		}
		return false;
	}

	/**
	 * @return whether the transaction type is one of the special types.
	 */
	private boolean isSpecialTransaction() {
		// Reads terminal-store key 156, which must be present. Any one of the four transaction
		// types makes the transaction special.
		final TransactionTypeTag transactionType = (TransactionTypeTag) terminalStore
				.get(Integer.valueOf(156));
		return transactionType.isRefund()
				|| transactionType.isCashWithdrawal()
				|| transactionType.isCashDisbursement()
				|| transactionType.isPurchaseWithCashback();
	}
}
