package com.s.certificate;

import com.s.crypto.CardHasher;

/**
 * Parses a recovered certificate, then runs its assessments; any parse error or failed assessment
 * ends the constructor with AssessmentFailedException.
 */
public abstract class PublicKeyCertificate implements KeyCertificate {

    protected com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.4");

    // Public Key Certificate
    protected final byte[] certificate;

    protected final byte[] recoveryData;

    // Format of Certificate
    private byte[] formatByte;

    // Version of Certificate
    protected final byte[] versionByte;

    // Payload (version dependent)
    protected final byte[] payload;

    // Expiry Date
    private byte[] expiryDate;

    // Key Check
    private byte[] keyCheck;

    // Certificate Option Bytes
    private byte[] optionByte;

    // Certificate Mode
    private byte[] modeByte;

    // Length of The Data of the Certificate
    private byte[] lengthByte;

    // Length of The Data of the Certificate
    protected final int dataLength;

    // Count of Recovered Data Bytes
    private byte[] countByte;

    // Count of Recovered Data Bytes
    private int recoveryCount;

    protected final byte[] issuerKey;

    protected final int keyIndex;

    // Raw data
    protected final byte[] rawData;

    // Hash of the certificate
    private byte[] expectedHash;

    // Crypto Engine
    private final CardHasher cipher;

    // Public Key obtained by issuer recovery
    protected byte[] recoveredKey;

    /**
     * Starting at 1 puts the format byte at offset 0 and the version at offset 1.
     */
    private int readIndex = 1;

    private int writeIndex = 1;

    // Certificate data byte array
    protected byte[] certificateData;

    public PublicKeyCertificate(byte[] dataArray,
                 byte[] issuerRecoveredKey, byte[] recoveryData, byte[] cert, byte[] issuerKey, int keyIndex, int pubKModLen, CardHasher cryptoEngine) {
        try{
            // store key details
            this.recoveryData = recoveryData;
            this.keyIndex = keyIndex;
            rawData = dataArray;
            certificate = cert;
            this.issuerKey = issuerKey;

            // establish crypto engine links for classes to access to validate certificate
            this.cipher = cryptoEngine;

            this.formatByte = new byte[1];
            System.arraycopy(dataArray, readIndex - 1, formatByte, 0, 1);

            // Get the VERSION (01h)
            this.versionByte = new byte[1];
            System.arraycopy(dataArray, readIndex, versionByte, 0, 1);
            readIndex += 1;

            // Get the PAYLOAD (variable length as defined by versionByte
            this.payload = new byte[pubKModLen];
            // With pubKModLen 10, the payload is offsets 2-11, expiry 12-13, key check 14-16,
            // option 17, mode 18, length 19 and count 20.
            System.arraycopy(dataArray, readIndex, payload, 0, pubKModLen);
            readIndex += pubKModLen;

            // Get the EXPIRY DATE
            this.expiryDate = new byte[2];
            System.arraycopy(dataArray, readIndex, expiryDate, 0, 2);
            readIndex += 2;

            // Get the KEY CHECK
            this.keyCheck = new byte[3];
            System.arraycopy(dataArray, readIndex, keyCheck, 0, 3);
            readIndex += 3;

            // Get the CERTIFICATE OPTION BYTE
            this.optionByte = new byte[1];
            System.arraycopy(dataArray, readIndex, optionByte, 0, 1);
            readIndex += 1;

            // Get the CERTIFICATE MODE BYTE
            this.modeByte = new byte[1];
            System.arraycopy(dataArray, readIndex, modeByte, 0, 1);
            readIndex += 1;

            // Get the LENGTH BYTE
            this.lengthByte = new byte[1];
            System.arraycopy(dataArray, readIndex, lengthByte, 0, 1);
            readIndex += 1;
            // Masked so that lengths above 127 stay positive.
            this.dataLength = (int) (lengthByte[0] & 0xFF);

            // Get the NUMBER OF RECOVERY DATA BYTES
            this.countByte = new byte[1];
            System.arraycopy(dataArray, readIndex, countByte, 0, 1);
            readIndex += 1;
            this.recoveryCount = (int) (countByte[0] & 0xFF);

            // Get the RECOVERED KEY
            recoveredKey = new byte[this.recoveryCount];

            // The count comes from the card; if it exceeds issuerRecoveredKey, arraycopy throws
            // and this surfaces as AssessmentFailedException.
            System.arraycopy(issuerRecoveredKey, 0, recoveredKey, 0, this.recoveryCount);

            // Get the HASH
            byte[] tempHash = new byte[20];
            // The hash is the 20 bytes just before the last byte, which is the trailer checked for
            // 0xBC; a 64-byte array gives offsets 43-62.
            System.arraycopy(dataArray, (dataArray.length - 20) - 1, tempHash, 0, 20);
            this.expectedHash = tempHash;

            // validate and the abstract getters run inside this constructor, before any subclass
            // field initialisers have run.
            validate();

            Boolean status = Boolean.FALSE;

            // run the assessments
            com.s.assessment.AssessmentRunner session = new com.s.assessment.AssessmentRunner();
            session.add(new com.s.fk.ChecksumAssessment(this.getIssuerKey(), this.expectedHash, this.cipher));
            session.add(this.getCertificateAssessment());
            session.add(new com.s.fk.ExpectedByteAssessment(formatByte[0]));
            session.add(new com.s.fk.ExpectedByteBcAssessment(dataArray[dataArray.length - 1]));
            session.add(this.runAssessments());
            session.add(new com.s.fk.ValidDateAssessment(expiryDate));
            session.add(new com.s.fk.DateOrderAssessment(expiryDate));
            session.add(new com.s.fk.OptionByteAssessment(optionByte[0]));
            session.add(new com.s.fk.ModeByteAssessment(modeByte[0]));

            // Only a result equal to Boolean.FALSE throws here; any other value passes.
            if(status.equals(session.run())) {
                throw new com.s.errors.AssessmentFailedException("Assessment on Public Key Certificate failed");
            }
        }catch (Exception exception ){
            // Every exception is wrapped, including the AssessmentFailedException thrown above and
            // index errors from short input.
            throw new com.s.errors.AssessmentFailedException(exception);
        }
    }

    public abstract void validate();

    public abstract com.s.assessment.Assessment<Boolean> runAssessments();

    public abstract com.s.assessment.Assessment<Boolean> getCertificateAssessment();

    public abstract byte[] getIssuerKey();

    @Override
    public final byte[] getKeyCheck() {
        return keyCheck;
    }

    @Override
    public final byte[] getCertificateData() {
        // Null unless a subclass assigns it.
        return certificateData;
    }

    @Override
    public final byte[] getRecoveredKey() {
        return recoveredKey;
    }

    @Override
    public final int getDataLength() {
        return dataLength;
    }

    // ####################### COUNTER METHOD ONLY ##################################################################

    public static int uidCounter = 0;
    public static int cachedUid;

    // Refreshes the cached uid once every 9718095 calls
    public static int currentUid() {
        // Only the first call and every 9718095th call after it read the uid.
        if (uidCounter % 9718095 != 0) {
            uidCounter++;
            return cachedUid;
        } else {
            uidCounter++;
            cachedUid = android.os.Process.myUid();
            return cachedUid;
        }
    }
}
