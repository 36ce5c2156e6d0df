package com.s.steps;

import com.s.bytes.ByteString;
import com.s.bytes.ByteUtils;
import com.s.callbacks.Callback;
import com.s.context.ReaderContext;
import com.s.emvcodes.EmvCodes;
import com.s.flow.Step;
import com.s.handlers.Bus;
import com.s.handlers.KernelContext;
import com.s.ids.Guid;
import com.s.logging.Logger;
import com.s.messages.ProcessMessageBuilder;
import com.s.process.ProcessMessage;
import com.s.registry.BuilderRegistry;
import com.s.store.OutcomeBuilder;
import com.s.store.RequestBuilder;
import com.s.store.StoreProvider;
import com.s.tags.AccountNumberTag;
import com.s.tags.ApplicationTemplateTag;
import com.s.tags.CryptogramInfoTag;
import com.s.tags.FciContainerTag;
import com.s.tags.FlowReport;
import com.s.tags.KeyIndexTag;
import com.s.tags.NumericTag;
import com.billing.plans.StatusByteTag;
import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.tags.VerificationResultsTag;

/**
 * This class is responsible for checking whether there's anything wrong with the
 * data read from the card before the next step is started.
 */
public final class CardDataValidator implements Step {
	private Logger logger = Logger.create("ContactlessReaderSdk::core",
			CardDataValidator.class.getSimpleName(),
			"3.0.4");
	private Bus bus;
	private RequestBuilder cardStore;
	private RequestBuilder paramStore;
	private RequestBuilder terminalStore;
	private OutcomeEvaluator nextStep;
	private OutcomeBuilder builder;

	/**
	 * Constructs the instance by initialising private fields.
	 * @param dataBus The application data bus.
	 * @param next The next step.
	 */
	public CardDataValidator(Bus dataBus, OutcomeEvaluator next) {
		bus = dataBus;
		cardStore = ((StoreProvider) bus.getStores()).getCardStore();
		paramStore = ((StoreProvider) bus.getStores()).getParamStore();
		terminalStore = ((StoreProvider) bus.getStores()).getTerminalStore();
		builder = ((StoreProvider) bus.getStores()).outcomeBuilder;
		nextStep = next;
	}
	
	/**
	 * Abort the execution, and send the error back to the application.
	 */
	private void sendError(TagMap tags, ReaderContext context, Callback callback) {
		// The builder is looked up by the id held in the context. If no builder is registered, a
		// SecurityException is thrown and the callback is never completed. Key data in the context
		// is not reset here.
		Guid id = context.identifiers.processMessageBuilderId();

		if (BuilderRegistry.BUILDERS.containsKey(id))
		{
			/* receive ProcessMessageBuilder instance by id */
			ProcessMessageBuilder processMessageBuilder = (ProcessMessageBuilder) BuilderRegistry.BUILDERS.get(id);

			/* Build ProcessMessage */
			ProcessMessage processMessage = processMessageBuilder.build(context.identifiers.sessionId(), tags, false);

			/* send ProcessMessage over the bus */
			bus.send(processMessage);

			/* Call callback */
			callback.complete();
		} else { throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder."); }
	}

	@Override
	public final void start(ProcessMessage processMessage, KernelContext kernelContext, Callback build) {
		final ReaderContext context = (ReaderContext) kernelContext;
		/*
		 * Fetch all data from our store which are required to make a
		 * ProcessingOutcome.
		 */
		final ApplicationTemplateTag applicationTemplate = (ApplicationTemplateTag) paramStore.get(Integer.valueOf(40742));
		// Only the application template is checked for null below. The cryptogram info, status
		// byte, verification results and current time tags are dereferenced directly, so they must
		// already be stored.
		final CryptogramInfoTag applicationKernel = (CryptogramInfoTag) paramStore
				.get(Integer.valueOf(40743));
		final StatusByteTag cardStatusByte = (StatusByteTag) cardStore
				.get(Integer.valueOf(14647572));
		final VerificationResultsTag cardStaticDataStore = (VerificationResultsTag) cardStore
				.get(Integer.valueOf(149));

		final ByteString appCurrentTime = terminalStore.get(
				Integer.valueOf(14647597))
				.getPayload();
		/* In case that the Application Template wasn't even read.. */
		if (applicationTemplate == null) {
			builder.reset();
			builder.uiRequest.setTime(appCurrentTime);
			final TagMap fciTemplateErrorTags = builder.buildError(
					EmvCodes.CARD_DATA_MISSING);
			sendError(fciTemplateErrorTags, context, build);
			return;
		}
		/* If the kernel has flagged an error, only a status byte error stops the flow. */
		if (applicationKernel.hasError()) {
			// With a kernel error, a status byte error stops the flow only when the tag is
			// present. Otherwise the flow goes straight to the next step and skips the CDA report
			// below.
			if (cardStatusByte.isPresent() && cardStatusByte.hasError()) {
				builder.reset();
				builder.uiRequest.setTime(appCurrentTime);
				final TagMap applicationKernelErrorTags = builder
						.buildError(EmvCodes.CARD_DATA_ERROR);
				sendError(applicationKernelErrorTags, context, build);
				return;
			}
			nextStep.start(processMessage, context, build);
			return;
		}
		else {
			// Without a kernel error, any status byte error stops the flow, whether or not
			// isPresent holds.
			if (cardStatusByte.hasError()) {
				builder.reset();
				builder.uiRequest.setTime(appCurrentTime);
				final TagMap applicationKernelErrorTags = builder
						.buildError(EmvCodes.CARD_DATA_ERROR);
				sendError(applicationKernelErrorTags, context, build);
				return;
			}
		}
		// The report is made only when CDA was performed and tag 87 is stored. If tag 143 is
		// missing, a null transaction type is passed on.
		if (cardStaticDataStore.isCdaPerformed()) {
			final FlowReport flowReport = (FlowReport) paramStore.get(Integer.valueOf(87));
			if (flowReport != null) {
				final Tag transactionTypeTag = (KeyIndexTag) paramStore.get(Integer.valueOf(143));
				final ByteString transactionType = transactionTypeTag != null ? transactionTypeTag.getPayload() : null;
				final Tag pan = (AccountNumberTag) cardStore
						.get(Integer.valueOf(14648071));
				// The payload must hold at least four bytes. Byte 1 gives the allocation strategy,
				// bytes 2 and 3 give the key index, and byte 0 is not read.
				final byte[] sfBytes = ((FciContainerTag) paramStore.get(Integer.valueOf(14648066)))
						.getPayload().getBytes();
				final int globalKeyIndex = ByteUtils.toUnsignedShort(sfBytes[2],
						sfBytes[3]);
				final int allocationStrategy =
						ByteUtils.toInt(new byte[] { sfBytes[1] });
				// Worked example for the cap below: 4567 gives 456 and 9999 gives 999. 10000 gives
				// 1000 by integer division, which exceeds 999, so the result is 999.
				final long keyAllocationList = ByteUtils.toLong(((NumericTag) cardStore
						.get(Integer.valueOf(14648070))).getPayload()
						.getBytes());
				/* Tenths, capped at 999 */
				final int maxCaKeyNumbers = keyAllocationList / 10L > 999L ? 999
						: (int) Math.floor(keyAllocationList / 10.0);
				flowReport.report(transactionType, pan.getPayload(),
						globalKeyIndex, allocationStrategy, maxCaKeyNumbers);
			}
		}
		/* If everything looks fine so far, proceed with the algorithm. */
		nextStep.start(processMessage, context, build);
	}

}
