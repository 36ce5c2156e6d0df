/*
 * Passes only when the given byte equals 0xBC; PublicKeyCertificate passes the final byte of its
 * certificate data.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class ExpectedByteBcAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ExpectedByteBcAssessment.class.getSimpleName(), "3.0.4");

    private byte expectedByte;

    public ExpectedByteBcAssessment(byte data) {
        this.expectedByte = data;
    }

    private Boolean checkByte() {
        // The cast matters: the int literal 0xBC is 188, which no signed byte equals, while
        // (byte)0xBC is -68.
        if(expectedByte != (byte)0xBC){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.checkByte();
    }
}
