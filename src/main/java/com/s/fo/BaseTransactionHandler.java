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
