package com.s.card;

import com.s.certificate.KeyCertificate;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

/**
 * The keys of a card's offline authentication: the CA public key the terminal holds for it, and
 * the issuer and ICC public keys the card read session recovers from the card's certificates.
 */
public final class CardState {
    public TerminalCAPublicKey caKey;

    public KeyCertificate issuerKey;

    public KeyCertificate iccKey;
}
