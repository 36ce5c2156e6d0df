package com.talrolio.mpos.sdk.core.emv.tlv;

import org.jetbrains.annotations.NotNull;

/**
 * A known EMV tag: its hex tag and value format. The known tags are the constants of {@link As};
 * the ones below are those the kernel names through this type. (No default methods here: they
 * would make {@link As} initialise this interface first, while its constants still read null.)
 */
public interface EmvTag {
    EmvTag APPLICATION_CRYPTOGRAM = As.APPLICATION_CRYPTOGRAM;
    EmvTag APPLICATION_LABEL = As.APPLICATION_LABEL;
    EmvTag APPLICATION_PRIORITY_INDICATOR = As.APPLICATION_PRIORITY_INDICATOR;
    EmvTag CARD_FEATURE_DESCRIPTOR = As.CARD_FEATURE_DESCRIPTOR;
    EmvTag CARD_FEATURE_VERSION_NUMBER = As.CARD_FEATURE_VERSION_NUMBER;
    EmvTag CARD_ID = As.CARD_ID;
    EmvTag CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD = As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD;
    EmvTag COMMAND_TEMPLATE = As.COMMAND_TEMPLATE;
    EmvTag CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER = As.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER;
    EmvTag CRYPTOGRAM_INFORMATION_DATA = As.CRYPTOGRAM_INFORMATION_DATA;
    EmvTag DATA_STORAGE_DIRECTORY = As.DATA_STORAGE_DIRECTORY;
    EmvTag DATA_STORE = As.DATA_STORE;
    EmvTag DEDICATED_FILE_DF_NAME = As.DEDICATED_FILE_DF_NAME;
    EmvTag EXTENDED_SELECTION = As.EXTENDED_SELECTION;
    EmvTag INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE = As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE;
    EmvTag INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT = As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT;
    EmvTag INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER = As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER;
    EmvTag ISSUER_PUBLIC_KEY_CERTIFICATE = As.ISSUER_PUBLIC_KEY_CERTIFICATE;
    EmvTag ISSUER_PUBLIC_KEY_EXPONENT = As.ISSUER_PUBLIC_KEY_EXPONENT;
    EmvTag ISSUER_PUBLIC_KEY_REMAINDER = As.ISSUER_PUBLIC_KEY_REMAINDER;
    EmvTag SIGNED_DYNAMIC_APPLICATION_DATA = As.SIGNED_DYNAMIC_APPLICATION_DATA;

    @NotNull
    String getTag();

    @NotNull
    TlvFormat getFormat();

    @NotNull
    String getValue();

    @NotNull
    String getTagValue();

    @NotNull
    String tag();

    @NotNull
    String tagValue();

    /** The tag's bytes. */
    @NotNull
    byte[] tagBytes();

    /** Every known tag. */
    @NotNull
    static EmvTag[] values() {
        return As.values();
    }
}
