/*
 * Adapts BaseTransactionHandler's callbacks for a session. createSession builds the session
 * message from the builder registered for the context's secondary message type, parsing errors and
 * status words become reported outcomes, and parsed components go to CandidateMatcher.
 * processComponents stores the components in the shared context before calling the matcher, which
 * reads them from there.
 */
package com.s.fo;

import com.s.tlv.Component;
import com.billing.plans.TagMap;

import java.util.List;

public final class SessionHandler extends BaseTransactionHandler {

	private final com.s.logging.Logger logger = com.s.logging.Logger.create(
			"ContactlessReaderSdk::core", SessionHandler.class.getSimpleName(),
			"3.0.4");

	private final CandidateMatcher dispatcher;

	public SessionHandler(
			com.s.handlers.Bus bus,
			com.s.context.TransactionContext AppLibInit,
			CandidateMatcher matcher,
			com.s.settings.HandlerSettings BillingUtils) {
		super(bus, BillingUtils, AppLibInit);
		this.dispatcher = matcher;
	}

	/**
	 * The registry entry must be a TaggedMessageBuilder; when no builder is registered, a
	 * SecurityException is thrown rather than returning null.
	 */
	@Override
	public final com.s.messages.ProcessMessage createSession(
			TagMap defaultTags, boolean flag) {
		try {
			com.s.types.MessageType businessProcessMessage = context.messageSetup.secondaryType();
			if (com.s.builders.ProcessMessageBuilders.REGISTRY.containsKey(businessProcessMessage)) {
				return ((com.s.tagged.TaggedMessageBuilder) com.s.builders.ProcessMessageBuilders.REGISTRY
						.get(businessProcessMessage))
						.build(context.messageSetup.parameters(),
								defaultTags, flag);
			}
			Throwable e;
			try {
				Object[] args = { "Security Incident : Failed to build ProcessMessageBuilder." };
				Class[] types = { String.class };
				e = (Throwable) SecurityException.class.getDeclaredConstructor(types).newInstance(args);
			} catch (Throwable e1) {
				Throwable cause = e1.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e1;
			}
			throw e;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * errorIndication receives the identifier field itself, already set to the context's last
	 * identifier, and the outcome is reported with false.
	 */
	@Override
	public final void onParsingError() {
		com.s.hex.HexValue lastIdentifier = context.lastIdentifier;
		com.s.outcome.OutcomeBuilder builder = outcomeBuilder;
		com.s.reasons.OutcomeReason reason = com.s.reasons.OutcomeReason.PARSING_ERROR;
		builder.identifier.set(lastIdentifier);
		builder.errorIndication.set(builder.identifier);
		report(builder.build(reason), false);
	}

	@Override
	public final void processComponents(List<Component> components) {
		context.components = components;
		dispatcher.handleMessage((com.s.messages.ProcessMessage) billingMessage, state, callback);
	}

	/**
	 * The status word is stored as given before the STATUS_BYTES outcome is built and reported
	 * with false.
	 */
	@Override
	public final void onStatusWord(short respcd) {
		com.s.outcome.OutcomeBuilder builder = outcomeBuilder;
		com.s.reasons.OutcomeReason reason = com.s.reasons.OutcomeReason.STATUS_BYTES;
		builder.statusWord.set(respcd);
		report(builder.build(reason), false);
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
