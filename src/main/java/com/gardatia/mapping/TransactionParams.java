package com.gardatia.mapping;

import com.core.data.Amount;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;

import java.util.Currency;
import java.util.List;

/**
 * The values of one transaction that the data-mapping steps write into the terminal's data
 * objects: the terminal's data object list, the amounts, the terminal country code, the currency,
 * the transaction date (YYMMDD), the transaction type, the card's data objects and the kernel's
 * identifier.
 */
public final class TransactionParams {
    public final DataObjectList terminalParameters;
    public final Amount amountAuthorized;
    public final Amount cashbackAmount;
    public final String countryCode;
    public final Currency currency;
    public final String transactionDate;
    public final TransactionType type;
    public final List<Tlv> cardParameters;
    public final String kernelCode;

    public TransactionParams(DataObjectList terminalParameters, Amount amountAuthorized, Amount cashbackAmount, String countryCode,
            Currency currency, String transactionDate, TransactionType type, List<Tlv> cardParameters, String kernelCode) {
        this.terminalParameters = terminalParameters;
        this.amountAuthorized = amountAuthorized;
        this.cashbackAmount = cashbackAmount;
        this.countryCode = countryCode;
        this.currency = currency;
        this.transactionDate = transactionDate;
        this.type = type;
        this.cardParameters = cardParameters;
        this.kernelCode = kernelCode;
    }
}
