package com.s.cv;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.lorlatec.config.UsageControl;

/**
 * The card and terminal data that the usage checks judge, as built by
 * {@link com.lorlatec.config.ConfigStateGetter}.
 */
public final class ConfigState {
    public final UsageControl usageControl;
    public final byte[] issuerCountryCode;
    public final String terminalCountryCode;
    public final TransactionType transactionType;
    public final String cardVersionNumber;
    public final String terminalVersionNumber;

    public ConfigState(UsageControl usageControl, byte[] issuerCountryCode, String terminalCountryCode,
                       TransactionType transactionType, String cardVersionNumber, String terminalVersionNumber) {
        this.usageControl = usageControl;
        this.issuerCountryCode = issuerCountryCode;
        this.terminalCountryCode = terminalCountryCode;
        this.transactionType = transactionType;
        this.cardVersionNumber = cardVersionNumber;
        this.terminalVersionNumber = terminalVersionNumber;
    }
}
