/*
 * Checks five expected values from an ExpectedTags source against stored TLV entries: country from
 * the first store under 0xDF8301, and language, DD, AIP and AFL from the second store under
 * 0xDF8302 to 0xDF8305. Passes only when all five pairs are byte-for-byte equal.
 */
package com.s.fk;

import com.s.assessment.Assessment;

import java.util.Arrays;

public final class TagSetMatchAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", TagSetMatchAssessment.class.getSimpleName(), "3.0.4");

    // TLV holders
    private com.s.tlv.TlvStore first;
    private com.s.tlv.TlvStore second;

    // expected tag values
    private com.s.profile.ExpectedTags tagSource;

    /**
     * Only the three references are kept; every lookup and comparison happens when
     * performAssessment runs.
     */
    public TagSetMatchAssessment(com.s.tlv.TlvStore currentState, com.s.tlv.TlvStore aidState, com.s.profile.ExpectedTags WI) {
        first = currentState;
        second = aidState;
        tagSource = WI;
    }

    private Boolean matchesTags() {

        byte[] akaCountry = tagSource.getCountry();
        byte[] akaLanguage = tagSource.getLanguage();
        byte[] akaDD= tagSource.getDd();
        byte[] akaAIP = tagSource.getAip();
        byte[] akaAFL = tagSource.getAfl();

        com.s.date.HexString.of(akaCountry).asString();
        com.s.date.HexString.of(akaLanguage).asString();
        com.s.date.HexString.of(akaDD).asString();
        com.s.date.HexString.of(akaAIP).asString();
        com.s.date.HexString.of(akaAFL).asString();

        // Country alone comes from the first store (currentState), the rest from the second
        // (aidState); if a lookup yields null, the chained getPayload call throws and nothing here
        // catches it.
        byte[] filedCountry = first.get(Integer.valueOf(0xDF8301)).getPayload().toByteArray();
        byte[] filedLanguage = second.get(Integer.valueOf(0xDF8302)).getPayload().toByteArray();
        byte[] filedDD = second.get(Integer.valueOf(0xDF8303)).getPayload().toByteArray();
        byte[] filedAIP = second.get(Integer.valueOf(0xDF8304)).getPayload().toByteArray();
        byte[] filedAFL = second.get(Integer.valueOf(0xDF8305)).getPayload().toByteArray();

        com.s.date.HexString.of(filedCountry).asString();
        com.s.date.HexString.of(filedLanguage).asString();
        com.s.date.HexString.of(filedDD).asString();
        com.s.date.HexString.of(filedAIP).asString();
        com.s.date.HexString.of(filedAFL).asString();

        // The && chain stops at the first mismatch; Arrays.equals checks length first, so a stored
        // value that is only a prefix of the expected one fails.
        return(
            Arrays.equals(akaCountry,filedCountry) &&
            Arrays.equals(akaLanguage,filedLanguage) &&
            Arrays.equals(akaDD,filedDD) &&
            Arrays.equals(akaAIP, filedAIP) &&
            Arrays.equals(akaAFL,filedAFL)
        );

    }

    @Override
    public final Object performAssessment() {
        return this.matchesTags();
    }

}
