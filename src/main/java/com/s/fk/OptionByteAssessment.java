/*
 * Passes only when the given byte equals 0x01; PublicKeyCertificate passes the certificate option
 * byte, read just after the key check.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class OptionByteAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", OptionByteAssessment.class.getSimpleName(), "3.0.4");

    private byte expectedFlag;

    public OptionByteAssessment(byte flag){expectedFlag = flag;}

    private Boolean checkFlag() {
        if(expectedFlag != 0x01){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.checkFlag();
    }
}
