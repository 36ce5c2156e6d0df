package com.talrolio.mpos.sdk.core.emv.tlv;

import org.jetbrains.annotations.NotNull;

/**
 * The EMV data objects that the kernel reads or writes, each with its tag in hex and the format
 * its value is fitted by. Tags of the kernel's own data-storage feature (the DF7x ones and BF7A)
 * are this build's, as the code gives no values for them.
 */
public enum As implements EmvTag {
    AMOUNT_AUTHORISED_BINARY("81", TlvFormat.UNKNOWN),
    AMOUNT_AUTHORISED_NUMERIC("9F02", TlvFormat.PADDING_LEFT),
    AMOUNT_OTHER_BINARY("9F04", TlvFormat.UNKNOWN),
    AMOUNT_OTHER_NUMERIC("9F03", TlvFormat.PADDING_LEFT),
    AMOUNT_REFERENCE_CURRENCY("9F3A", TlvFormat.UNKNOWN),
    APPLICATION_CRYPTOGRAM("9F26", TlvFormat.UNKNOWN),
    APPLICATION_DEDICATED_FILE_ADF_NAME("4F", TlvFormat.UNKNOWN),
    APPLICATION_EFFECTIVE_DATE("5F25", TlvFormat.PADDING_LEFT),
    APPLICATION_EXPIRATION_DATE("5F24", TlvFormat.PADDING_LEFT),
    APPLICATION_FILE_LOCATOR_AFL("94", TlvFormat.UNKNOWN),
    APPLICATION_IDENTIFIER_AID_TERMINAL("9F06", TlvFormat.UNKNOWN),
    APPLICATION_INTERCHANGE_PROFILE("82", TlvFormat.UNKNOWN),
    APPLICATION_LABEL("50", TlvFormat.UNKNOWN),
    APPLICATION_PREFERRED_NAME("9F12", TlvFormat.UNKNOWN),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER("5F34", TlvFormat.PADDING_LEFT),
    APPLICATION_PRIORITY_INDICATOR("87", TlvFormat.UNKNOWN),
    APPLICATION_TEMPLATE("61", TlvFormat.UNKNOWN),
    APPLICATION_TRANSACTION_COUNTER_ATC("9F36", TlvFormat.UNKNOWN),
    APPLICATION_USAGE_CONTROL("9F07", TlvFormat.UNKNOWN),
    APPLICATION_VERSION_NUMBER_CARD("9F08", TlvFormat.UNKNOWN),
    APPLICATION_VERSION_NUMBER_TERMINAL("9F09", TlvFormat.UNKNOWN),
    CARDHOLDER_NAME("5F20", TlvFormat.UNKNOWN),
    CARD_FEATURE_DESCRIPTOR("DF7A", TlvFormat.UNKNOWN),
    CARD_FEATURE_VERSION_NUMBER("DF7B", TlvFormat.UNKNOWN),
    CARD_ID("DF7E", TlvFormat.UNKNOWN),
    CARD_PROCESSING_REQUIREMENTS_CPR("9F71", TlvFormat.UNKNOWN),
    CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD("8F", TlvFormat.UNKNOWN),
    COMMAND_TEMPLATE("83", TlvFormat.UNKNOWN),
    CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER("DF7F", TlvFormat.UNKNOWN),
    CRYPTOGRAM_INFORMATION_DATA("9F27", TlvFormat.UNKNOWN),
    DATA_STORAGE_DIRECTORY("DF7C", TlvFormat.UNKNOWN),
    DATA_STORE("DF7D", TlvFormat.UNKNOWN),
    DEDICATED_FILE_DF_NAME("84", TlvFormat.UNKNOWN),
    EXTENDED_SELECTION("9F29", TlvFormat.UNKNOWN),
    FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA("BF0C", TlvFormat.UNKNOWN),
    FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE("A5", TlvFormat.UNKNOWN),
    FILE_CONTROL_INFORMATION_FCI_TEMPLATE("6F", TlvFormat.UNKNOWN),
    FORM_FACTOR_IDENTIFIER("9F6E", TlvFormat.UNKNOWN),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE("9F46", TlvFormat.UNKNOWN),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT("9F47", TlvFormat.UNKNOWN),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER("9F48", TlvFormat.UNKNOWN),
    ISSUER_APPLICATION_DATA("9F10", TlvFormat.UNKNOWN),
    ISSUER_CODE_TABLE_INDEX("9F11", TlvFormat.PADDING_LEFT),
    ISSUER_COUNTRY_CODE("5F28", TlvFormat.PADDING_LEFT),
    ISSUER_PUBLIC_KEY_CERTIFICATE("90", TlvFormat.UNKNOWN),
    ISSUER_PUBLIC_KEY_EXPONENT("9F32", TlvFormat.UNKNOWN),
    ISSUER_PUBLIC_KEY_REMAINDER("92", TlvFormat.UNKNOWN),
    KERNEL_ID("9F2A", TlvFormat.UNKNOWN),
    LANGUAGE_PREFERENCE("5F2D", TlvFormat.UNKNOWN),
    OFFLINE_BALANCE_FOR_D_PAS("9F50", TlvFormat.PADDING_LEFT),
    PAYMENT_ACCOUNT_REFERENCE("9F24", TlvFormat.UNKNOWN),
    PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL("9F38", TlvFormat.UNKNOWN),
    READ_RECORD_RESPONSE_MESSAGE_TEMPLATE("70", TlvFormat.UNKNOWN),
    SIGNED_DYNAMIC_APPLICATION_DATA("9F4B", TlvFormat.UNKNOWN),
    STATIC_DATA_AUTHENTICATION_TAG_LIST("9F4A", TlvFormat.UNKNOWN),
    TERMINAL_CAPABILITIES("9F33", TlvFormat.UNKNOWN),
    TERMINAL_COUNTRY_CODE("9F1A", TlvFormat.PADDING_LEFT),
    TERMINAL_TYPE("9F35", TlvFormat.PADDING_LEFT),
    TERMINAL_VERIFICATION_RESULTS("95", TlvFormat.UNKNOWN),
    TRACK_1_DISCRETIONARY_DATA("9F1F", TlvFormat.UNKNOWN),
    TRACK_2_EQUIVALENT_DATA("57", TlvFormat.PADDING_RIGHT),
    TRANSACTION_CURRENCY_CODE("5F2A", TlvFormat.PADDING_LEFT),
    TRANSACTION_DATE("9A", TlvFormat.PADDING_LEFT),
    TRANSACTION_STATUS_INFORMATION("9B", TlvFormat.UNKNOWN),
    TRANSACTION_TYPE("9C", TlvFormat.PADDING_LEFT),
    UNPREDICTABLE_NUMBER("9F37", TlvFormat.UNKNOWN),
    WRITE_DATA_STORAGE_TEMPLATE("BF7A", TlvFormat.UNKNOWN);

    private final String tag;
    private final TlvFormat format;

    As(String tag, TlvFormat format) {
        this.tag = tag;
        this.format = format;
    }

    /** The tag in hex. */
    @NotNull
    public final String Build() {
        return tag;
    }

    @NotNull
    @Override
    public final String getTag() {
        return tag;
    }

    @NotNull
    @Override
    public final TlvFormat getFormat() {
        return format;
    }

    @NotNull
    @Override
    public final String getValue() {
        return tag;
    }

    @NotNull
    @Override
    public final String getTagValue() {
        return tag;
    }

    @NotNull
    @Override
    public final String tag() {
        return tag;
    }

    @NotNull
    @Override
    public final String tagValue() {
        return tag;
    }

    @NotNull
    @Override
    public final byte[] tagBytes() {
        byte[] bytes = new byte[tag.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(tag.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
