/*
 * Passes only when the given byte equals 0x6A; PublicKeyCertificate passes the first byte of its
 * certificate data here.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class ExpectedByteAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ExpectedByteAssessment.class.getSimpleName(), "3.0.4");

    private byte tagByte;

    public ExpectedByteAssessment(byte tagByte) {
        this.tagByte = tagByte;
    }

    private Boolean isExpectedTag() {

        if(tagByte != 0x6A){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.isExpectedTag();
    }
}
