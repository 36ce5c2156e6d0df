package com.s.fo;

/**
 * Base for outcome handlers. A terminal error becomes a TRY_AGAIN outcome, not an error outcome.
 */
public abstract class BaseTransactionHandler extends com.s.flow.FlowHandler {
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.4");
    protected com.s.outcomesession.OutcomeSession outcomeSession;

    public BaseTransactionHandler(com.s.handlers.Bus bus, com.s.emv.TlvFormat format,
                                  com.s.outcomesession.OutcomeSession outcomeSession) {
        super(bus, format);
        this.outcomeSession = outcomeSession;
        if (outcomeSession instanceof com.s.context.TransactionContext) {
            context = (com.s.context.TransactionContext) outcomeSession;
            state = context;
        }
    }

    /** The session as the session handlers read it (null for an outcome session of another kind), and as the state they hand on. */
    protected com.s.context.TransactionContext context;
    protected com.s.core.TransactionState state;

    /** The card's data objects go to {@link #processComponents} unless a handler takes them itself. */
    @Override
    public void onTagsReceived(java.util.List<com.billing.plans.Tag> tags) {
        processComponents(new java.util.ArrayList<com.s.tlv.Component>(tags));
    }

    /** Status bytes other than 9000 go to {@link #onStatusWord} unless a handler takes them itself. */
    @Override
    public void onStatusBytes(short statusBytes) {
        onStatusWord(statusBytes);
    }

    public void processComponents(java.util.List<com.s.tlv.Component> components) {
        throw new IllegalStateException(getClass().getSimpleName() + " takes no data objects.");
    }

    public void onStatusWord(short statusWord) {
        throw new IllegalStateException(getClass().getSimpleName() + " takes no status word.");
    }

    /** Posts the message built for the outcome; the same as {@link #finish}. */
    protected final void report(com.billing.plans.TagMap outcome, boolean success) {
        finish(outcome, success);
    }

    @Override
    public final void onTerminalError(com.s.emvcodes.TerminalError error) {
        try {
            com.s.types.MessageType processKey = outcomeSession.route.processKey();
            if (com.s.builders.BuilderRegistry.BUILDERS.containsKey(processKey)) {
                com.s.fy.BillingProcessor processor =
                        (com.s.fy.BillingProcessor) com.s.builders.BuilderRegistry.BUILDERS.get(processKey);
                com.s.types.MessageType messageType = outcomeSession.route.messageType();
                com.s.results.OutcomeBuilder builder = outcomeBuilder;
                // A terminal error is reported as TRY_AGAIN with start B and the error attached to
                // the error indication.
                builder.outcomeParams.setOutcome(com.s.emvcodes.Outcome.TRY_AGAIN);
                builder.outcomeParams.setStart(com.s.emvcodes.StatusCode.B);
                builder.errorIndication.setError(error);
                com.s.results.OutcomeAssembler assembler = builder.assembler;
                // params must be set before assemble(), so the assembled outcome carries the
                // TRY_AGAIN settings.
                assembler.params = builder.outcomeParams;
                com.s.messages.Message message = processor.buildOutcome(messageType,
                        assembler.with(builder.userInterfaceData).assemble(), false);
                // The state moves on before the outcome is posted. If no processor is registered,
                // neither happens and a SecurityException is thrown.
                callback.moveTo(outcomeSession.transitions.next());
                connector.post(message);
                return;
            }
            // The exception is created reflectively; a failure of that call is unwrapped and thrown instead.
            Throwable e;
            try {
                Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                Class[] parameterTypes = {String.class};
                e = (Throwable) SecurityException.class.getDeclaredConstructor(parameterTypes).newInstance(args);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
