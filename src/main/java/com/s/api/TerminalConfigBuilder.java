package com.s.api;

import com.s.fc.TerminalConfigResult;

import java.util.Currency;

/** Builds the terminal's configuration: its currency, country and the merchant's and transactions' categories. */
public interface TerminalConfigBuilder {
    TerminalConfigBuilder setCurrency(Currency currency);

    TerminalConfigBuilder setTerminalCountryCode(byte[] data);

    TerminalConfigBuilder setTransactionCategoryCode(byte[] data);

    TerminalConfigBuilder setMerchantCategoryCode(byte[] data);

    TerminalConfigResult build();
}
