/*
 * Passes only when the given byte equals 0x01; PublicKeyCertificate passes the certificate mode
 * byte, read just after the option byte.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class ModeByteAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ModeByteAssessment .class.getSimpleName(), "3.0.4");

    private byte expectedFlag;

    public ModeByteAssessment(byte flag){expectedFlag = flag;}

    private Boolean isExpectedByte() {
        if(expectedFlag != 0x01){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.isExpectedByte();
    }
}
