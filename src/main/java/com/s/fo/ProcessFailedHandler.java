/*
 * Stores a failed process message's tags and context on the outcome session, then either posts a
 * retry or hands off to the fallback handler. Both paths end by moving the sink to the session's
 * fallback transition.
 */
package com.s.fo;

import com.billing.plans.Tag;

public final class ProcessFailedHandler implements com.s.dispatch.MessageHandler {
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core",
            ProcessFailedHandler.class.getSimpleName(), "3.0.4");
    private com.s.handlers.Bus bus;
    private FailureFallbackHandler fallback;

    public ProcessFailedHandler(com.s.handlers.Bus bus, FailureFallbackHandler fallback) {
        this.bus = bus;
        this.fallback = fallback;
    }

    @Override
    public final void handleMessage(com.s.messages.Message message, com.s.handlers.Session session,
                                    com.s.states.StateSink sink) {
        com.s.outcomesession.OutcomeSession outcomeSession = (com.s.outcomesession.OutcomeSession) session;
        com.s.payloads.ProcessFailedMessage failed = (com.s.payloads.ProcessFailedMessage) message.getBody();
        // ApprovedOutcomeHandler later adds these saved tags to the data store.
        outcomeSession.savedTags = failed.tags;
        outcomeSession.savedContext = failed.context;
        Tag retryTag = outcomeSession.retryTag;
        // Without a retry tag, the fallback handler receives the original message, session and
        // sink.
        if (retryTag == null) {
            fallback.handleMessage(message, session, sink);
        } else {
            com.s.messages.MessageBuilder builder = new com.s.messages.MessageBuilder();
            builder.header = outcomeSession.header.copy();
            builder.kind = outcomeSession.route.messageType();
            builder.replyKind = outcomeSession.route.messageType();
            // The retry payload wraps the retry tag's payload bytes. The header is a copy of the
            // session's header, and both kind and replyKind are the route's message type.
            builder.payload = new com.s.payloads.PerformCCT(
                    new com.s.builders.BuilderRegistry(retryTag.getPayload().toBytes()));
            com.s.messages.Message retry = builder.build();
            bus.post(retry);
        }
        // Runs after either branch, so the transition also follows the fallback handler's own
        // work.
        sink.moveTo(outcomeSession.transitions.fallback());
    }
}
