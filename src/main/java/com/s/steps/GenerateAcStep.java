/*
 * Sets the confirmed flag on a new status byte tag, stores that tag in the card store, then sends
 * the GENERATE AC command to the card channel. start reads the CVM tag and two card-store flags to
 * decide the flag, and sendStatusByte stores the result. The command tags are read back from the
 * card store only after that, so they carry the status byte written in the same call. The callback
 * is then resumed at the current step instead of being completed.
 */
package com.s.steps;

import com.s.base.CommandStep;
import com.s.callbacks.Callback;
import com.s.commands.Command;
import com.s.context.ReaderContext;
import com.s.handlers.Bus;
import com.s.handlers.KernelContext;
import com.s.process.ProcessMessage;
import com.s.store.RequestBuilder;
import com.s.store.StoreProvider;
import com.s.tags.ApplicationProfileTag;
import com.s.tags.CvmTag;
import com.billing.plans.LicenseSettings;
import com.s.tags.ResponseFormatTag;
import com.billing.plans.StatusByteTag;
import com.s.tags.StatusCheckTag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.tags.VerificationResultsTag;

/**
 * Stores the status byte and sends the GENERATE AC command.
 */
public final class GenerateAcStep extends CommandStep {
	private RequestBuilder cardStore;
	/**
	 * tlvStore holds the bus's param store and licenseStore its terminal store. start reads tags
	 * from both by integer key.
	 */
	private RequestBuilder tlvStore;
	private RequestBuilder licenseStore;

	/**
	 * Constructs the instance by initialising private fields.
	 * 
	 * @param bus
	 *            The application data bus.
	 */
	public GenerateAcStep(Bus bus) {
		super(bus);
		cardStore = ((StoreProvider) this.bus.getStores()).getCardStore();
		tlvStore = ((StoreProvider) this.bus.getStores()).getParamStore();
		licenseStore = ((StoreProvider) this.bus.getStores()).getTerminalStore();
	}

	/**
	 * Builds a new status byte tag from the given tag and puts it in the card store.
	 * 
	 * @param cvmTag
	 *            The tag the status byte value is taken from.
	 * @param confirmed
	 *            The flag set on the status byte.
	 */
	private void sendStatusByte(CvmTag cvmTag, boolean confirmed) {
		// A fresh tag under key 14647572 is created on every call rather than editing a stored
		// one. start reads the same key back from the card store when it builds the command tags.
		final StatusByteTag statusByteTag = (StatusByteTag) TagFactory
				.create(
						(14647572));
		cvmTag.getPayload().toHexString();
		statusByteTag.setValue(
				cvmTag.getResult());
		statusByteTag.setConfirmed(confirmed);
		cardStore.put(statusByteTag);
	}

	@Override
	public final void start(ProcessMessage processMessage,
			KernelContext context, Callback build) {
		final ReaderContext kernelContext = (ReaderContext) context;
		final VerificationResultsTag cardStaticDataStore = (VerificationResultsTag) cardStore
				.get(Integer.valueOf(149));
		final CvmTag cvmTag = (CvmTag) cardStore
				.get(Integer.valueOf(-16777204));
		final StatusCheckTag statusCheck = (StatusCheckTag) cardStore
				.get(Integer.valueOf(-16777197));
		final ResponseFormatTag responseFormat = (ResponseFormatTag) tlvStore
				.get(
						Integer.valueOf(40797));
		// The branches decide only the confirmed flag: false when not requested, false when the
		// CVM flag is set, and otherwise true unless a signature is required, in which case the
		// response format tag decides.
		if (!statusCheck.isRequested()) {
			sendStatusByte(cvmTag, false);
		} else {
			if (cardStaticDataStore.isCvmFlagSet()) {
				final ApplicationProfileTag cdCvmPerformed = (ApplicationProfileTag) tlvStore.get(
						Integer.valueOf(130));
				final LicenseSettings configuration =
						(LicenseSettings) licenseStore
								.get(
										Integer.valueOf(14647579));
				// The terminal-store settings and the param-store profile must both agree before
				// the CVM tag is marked successful. If either is false, the tag is left as it was
				// read.
				if (configuration.isSdkEnabled()
						&& cdCvmPerformed.isCdcvmSupported()) {
					cvmTag.markSuccessful();
				}
				sendStatusByte(cvmTag, false);
			} else {
				if (!cvmTag.isSignatureRequired()) {
					sendStatusByte(cvmTag, true);
				} else {
					// A missing response format tag counts as not set, so a required signature
					// then gives an unconfirmed status byte.
					sendStatusByte(cvmTag,
							responseFormat != null && responseFormat.isSet());
				}
			}
		}
		// These tags are built after the branches above have put a new status byte under 14647572.
		// Moving this block above them would change which status byte is sent.
		final TagMap tags = new TagMap();
		tags.add(cardStore
				.get(Integer.valueOf(14647559)));
		tags.add(cardStore
				.get(Integer.valueOf(14647572)));
		sendCommand(
				Command.GENERATE_AC,
				kernelContext.cardSession.getChannel(), kernelContext,
				kernelContext.identifiers.sessionId(), tags);
		// The callback is resumed at the current step rather than completed, unlike the error and
		// outcome paths of the neighbouring steps.
		build
				.resume(kernelContext.stepInfo.current());
	}
}
