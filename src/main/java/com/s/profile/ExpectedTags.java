package com.s.profile;

/**
 * The values that a card's data is expected to hold: country, language, dynamic data, AIP and AFL
 * (kept in the data objects DF8301 to DF8305).
 */
public interface ExpectedTags {
    byte[] getCountry();

    byte[] getLanguage();

    byte[] getDd();

    byte[] getAip();

    byte[] getAfl();
}
