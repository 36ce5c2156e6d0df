package com.s.session;

import com.s.card.CardState;
import com.s.crypto.CardHasher;
import com.s.logging.Logger;
import com.s.tags.BinaryTag;

/**
 * Recovers the public keys of a card from its certificates
 */
public final class CardReadSession {

    public Logger logger = Logger.create("ContactlessReaderSdk::core", CardReadSession.class.getSimpleName(), "3.0.4");

    /**
     * Detailed information of the card
     */
    public CardState billingState;

    /**
     * Parsed TLV for the card
     */
    public com.s.tlv.TlvStore fileStore;

    /**
     * Parsed TLV for the card
     */
    private com.s.tlv.TlvStore requestBuilder;

    /**
     * Crypto engine
     */
    public com.s.crypto.CardCryptoEngine cryptoEngine;

    private CardHasher keyStore;

    /**
     * The card's data objects as the offline authentication step reads them (the same store as fileStore)
     */
    public com.s.tlv.TlvStore store;

    /**
     * The terminal's certification authority public keys and revoked issuer certificates
     */
    public com.s.keys.KeyManager keyManager;

    /**
     * The reader's context, which holds the keys recovered
     */
    public com.s.context.ReaderContext context;

    /**
     * The session of the offline authentication step: the card's data are the bus's param store, the
     * kernel's (with the static data to authenticate, FF000015) its card store.
     */
    public CardReadSession(com.s.context.ReaderContext context, com.s.handlers.Bus bus, com.s.crypto.CryptoSettings settings, com.s.crypto.RsaCipher cipher){
        com.s.store.StoreProvider stores = (com.s.store.StoreProvider) bus.getStores();
        this.context = context;
        this.billingState = new CardState();
        this.store = stores.getParamStore();
        this.fileStore = this.store;
        this.requestBuilder = stores.getCardStore();
        this.keyStore = settings;
        this.cryptoEngine = cipher;
        this.keyManager = stores.keyManager;
    }

    /**
     * Recovers the issuer key with the context's CA key into the context; it stays null when the
     * certificate or exponent is absent or not as long as the CA key.
     */
    public final void recoverIssuerKey() throws com.s.errors.CardCryptoException {
        billingState.caKey = context.caPublicKey.terminalKey;
        billingState.issuerKey = null;
        loadBilling();
        context.issuerPublicKey = billingState.issuerKey;
    }

    /**
     * Recovers the ICC key with the context's issuer key into the context; it stays null when the
     * certificate or exponent is absent or not as long as the issuer key.
     */
    public final void recoverIccKey() throws com.s.errors.CardCryptoException {
        billingState.issuerKey = context.issuerPublicKey;
        billingState.iccKey = null;
        loadCertificate();
        context.iccPublicKey = billingState.iccKey;
    }

    /**
     * The value of the card's data object, or null when it is absent (the same as fetchBytes).
     */
    public final byte[] getTagValue(int tag){
        return fetchBytes(tag);
    }

    public CardReadSession(CardState billingState, com.s.handlers.CardContext context, CardHasher keyStore, com.s.crypto.CardCryptoEngine cryptoEngine){
        this.billingState = billingState;
        this.requestBuilder = ((com.s.tlv.TlvRepository)context.getState()).getRequestBuilder();
        this.fileStore = ((com.s.tlv.TlvRepository)context.getState()).getFileStore();
        this.keyStore = keyStore;
        this.cryptoEngine = cryptoEngine;
    }

    /**
     * Needs billingState.issuerKey set, so loadBilling must come first. Does nothing if tag 9F46
     * or 9F47 is absent.
     */
    public final void loadCertificate() throws com.s.errors.CardCryptoException {

        byte[] encryptedCertificate = fetchBytes(0x9F46);
        byte[] certificateRemainder = fetchBytes(0x9F47);
        // A missing 9F48 becomes an empty array rather than null.
        byte[] exponent = fetchBytes(0x9F48) != null
                ? fetchBytes(0x9F48)
                : new byte[0];

        if(encryptedCertificate!= null && certificateRemainder != null){

            // assert data is of the correct length
            if(!(encryptedCertificate.length == this.billingState.issuerKey.getDataLength())){
                int expectedLength = this.billingState.issuerKey.getCertificateData().length;
                return;
            }

            byte[] recoveredCertificate = this.cryptoEngine.decrypt(encryptedCertificate, this.billingState.issuerKey.getCertificateData(), this.billingState.issuerKey.getRecoveredKey());
            // The cast assumes tag 0x5A is stored as a BinaryTag.
            byte[] issuerKeyModulus = ((BinaryTag)this.fileStore.get(Integer.valueOf(0x5A))).getValue();
            byte[] issuerExp_data = this.requestBuilder.get(Integer.valueOf(0xFF000015)).getPayload().toByteArray();

            com.s.date.HexString.of(issuerExp_data).asString();

            billingState.iccKey = com.s.certificate.KeyCertificateFactory.createIccKey(recoveredCertificate, certificateRemainder, exponent, issuerKeyModulus,
                    billingState.issuerKey.getDataLength(),  issuerExp_data, keyStore
            );
        }
    }


    /**
     * Needs billingState.caKey set. Does nothing if tag 90 or 9F32 is absent, and a missing 92
     * becomes an empty array.
     */
    public final void loadBilling() throws com.s.errors.CardCryptoException{

        byte[] encryptedPublicKey = fetchBytes(0x90);
        byte[] nonRecoveredExponent = fetchBytes(0x9F32);
        byte[] exponent_data = fetchBytes(0x92) != null
                ? fetchBytes(0x92)
                : new byte[0];



        if ( encryptedPublicKey != null && nonRecoveredExponent != null ) {

            // assert data is of the correct length
            if(!(encryptedPublicKey.length == this.billingState.caKey.getModulus().length)){
                int expectedLength = this.billingState.caKey.getModulus().length;
                return;
            }

            byte[] issuerKeyModulus_recovery = this.cryptoEngine.decrypt(encryptedPublicKey, this.billingState.caKey.getModulus(), this.billingState.caKey.getExponent());
            byte[] issuerKeyModulus = ((BinaryTag)this.fileStore.get(Integer.valueOf(0x5A))).getValue();

            // Now fill in the STATE with the issuer key
            this.billingState.issuerKey = com.s.certificate.KeyCertificateFactory.createIssuerKey(issuerKeyModulus_recovery,nonRecoveredExponent,
                    exponent_data, issuerKeyModulus, this.billingState.caKey.getModulus().length, keyStore
                );

        }
    }

    /**
     * Returns null when the tag is absent.
     */
    public final byte[] fetchBytes(int tag){
        if ( this.fileStore.get(Integer.valueOf(tag)) != null ) {
            return this.fileStore.get(Integer.valueOf(tag)).getPayload().toByteArray();
        }
        return null;
    }
}
