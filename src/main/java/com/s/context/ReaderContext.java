package com.s.context;

import com.s.certificate.KeyCertificate;
import com.s.handlers.KernelContext;
import com.s.ids.Guid;
import com.s.keys.CaPublicKey;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of the reader kernel's steps: the ids of the session and of its message builders,
 * the card session, and the keys and data of the card's offline authentication, which the steps
 * clear once the outcome is sent.
 */
public final class ReaderContext implements KernelContext {
    public final Identifiers identifiers;
    public final CardSession cardSession;
    public final StepInfo stepInfo = new StepInfo();
    public CaPublicKey caPublicKey;
    public KeyCertificate issuerPublicKey;
    public KeyCertificate iccPublicKey;
    public boolean issuerKeyRevoked;
    public final List<byte[]> collectedData = new ArrayList<>();

    public ReaderContext(Identifiers identifiers, CardSession cardSession) {
        this.identifiers = identifiers;
        this.cardSession = cardSession;
    }

    /** The ids of the session and of the builders of its process and data request messages. */
    public static final class Identifiers {
        private final Guid sessionId;
        private final Guid processMessageBuilderId;
        private final Guid dataBuilderId;

        public Identifiers(Guid sessionId, Guid processMessageBuilderId, Guid dataBuilderId) {
            this.sessionId = sessionId;
            this.processMessageBuilderId = processMessageBuilderId;
            this.dataBuilderId = dataBuilderId;
        }

        public Guid sessionId() {
            return sessionId;
        }

        public Guid processMessageBuilderId() {
            return processMessageBuilderId;
        }

        public Guid getDataBuilderId() {
            return dataBuilderId;
        }
    }

    /** The session with the card: the handle the application knows it by, and the channel commands go over. */
    public static final class CardSession {
        private final Object handle;
        private final CardConnector<byte[]> channel;

        public CardSession(Object handle, CardConnector<byte[]> channel) {
            this.handle = handle;
            this.channel = channel;
        }

        public CardConnector<byte[]> getChannel() {
            return channel;
        }

        public Object getHandle() {
            return handle;
        }
    }

    /** Where the flow stands: the step it runs, at which it resumes once a command is answered. */
    public static final class StepInfo {
        public Object step;

        public Object current() {
            return step;
        }
    }
}
