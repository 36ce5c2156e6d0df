/*
 * Gathers values from several parts of the transaction context into one TransactionParams object.
 * These are terminal parameters, the authorized and cashback amounts, country code, currency,
 * formatted transaction date, type, card parameters and kernel code.
 */
package com.gardatia.mapping;

import com.core.data.Amount;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.gardatia.util.DateFormatter;

public final class TransactionDataMapper implements ValueGetter<TransactionParams> {
    @Override
    public final TransactionParams get(TransactionContext<TransactionParams> transactionContext) {
        Amount cashbackAmount;
        // A null cashback amount is replaced by a zero amount, so the parameters never carry null
        // there. The date is passed through DateFormatter before it is stored.
        return new TransactionParams(transactionContext.getProcessingData().getTerminalParameters(), transactionContext.getTransactionData().getAmountAuthorized(), (cashbackAmount = transactionContext.getTransactionData().getCashbackAmount()) == null ? new Amount(0.0d, null, 2, null) : cashbackAmount, transactionContext.getConfig().getTerminalConfiguration().getCountryCode(), transactionContext.getTransactionData().getCurrency(), DateFormatter.format(transactionContext.getTransactionData().getTransactionDate()), transactionContext.getTransactionData().getType(), transactionContext.getProcessingData().getCardParameters(), transactionContext.getProcessingData().getKernelConfig().getCode());
    }
}
