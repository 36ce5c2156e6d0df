/*
 * Intercepts messages for an outcome session that has a resend pending. It rebuilds the builder's
 * current outcome as a failure message through the processor registered under the route's process
 * key, posts it, clears the flag and moves to the next transition. Without a pending resend, the
 * message passes unchanged to the delegate.
 */
package com.s.fo;

public final class ResendingHandler implements com.s.dispatch.MessageHandler {
    private com.s.dispatch.MessageHandler delegate;
    private com.s.handlers.Bus bus;
    private com.s.results.OutcomeBuilder builder;

    public ResendingHandler(com.s.handlers.Bus bus, com.s.dispatch.MessageHandler delegate) {
        this.delegate = delegate;
        this.bus = bus;
        // The outcome builder is taken from the bus context once, at construction.
        this.builder = ((com.s.results.TransactionContext) bus.getContext()).outcomeBuilder;
    }

    @Override
    public final void handleMessage(com.s.messages.Message message, com.s.handlers.Session session,
                                    com.s.states.StateSink sink) {
        try {
            com.s.outcomesession.OutcomeSession outcomeSession = (com.s.outcomesession.OutcomeSession) session;
            if (outcomeSession.resendPending) {
                builder.currentOutcome();
                com.s.types.MessageType processKey = outcomeSession.route.processKey();
                if (com.s.builders.BuilderRegistry.BUILDERS.containsKey(processKey)) {
                    com.s.messages.Message resent = ((com.s.fy.BillingProcessor) com.s.builders.BuilderRegistry.BUILDERS.get(processKey))
                            .buildOutcome(outcomeSession.route.messageType(), builder.currentOutcome(), false);
                    bus.post(resent);
                    // The flag is cleared only after a successful post, so a failure while
                    // building or posting leaves the resend pending.
                    outcomeSession.resendPending = false;
                    sink.moveTo(outcomeSession.transitions.next());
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
            }
            // Reached only when no resend is pending; a pending resend never reaches the delegate.
            delegate.handleMessage(message, session, sink);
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
