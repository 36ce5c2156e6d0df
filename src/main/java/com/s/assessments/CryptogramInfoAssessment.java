package com.s.assessments;

import com.s.assessment.Assessment;
import com.s.content.SignedContent;
import com.s.tags.CryptogramInfoTag;

/**
 * The cryptogram information data the card returned (9F27) must be the one its signed data holds
 * (EMV Book 2, 6.6.2 step 5); data that signs no cryptogram (DDA) has nothing to compare.
 */
public final class CryptogramInfoAssessment implements Assessment<Boolean> {
    private final CryptogramInfoTag returned;
    private final SignedContent content;

    public CryptogramInfoAssessment(CryptogramInfoTag returned, SignedContent content) {
        this.returned = returned;
        this.content = content;
    }

    @Override
    public Boolean performAssessment() {
        Byte signed = content.getCryptogramInformation();
        if (signed == null) {
            return Boolean.TRUE;
        }
        byte[] value = returned == null ? new byte[0] : returned.getPayload().toByteArray();
        return value.length == 1 && value[0] == signed;
    }
}
