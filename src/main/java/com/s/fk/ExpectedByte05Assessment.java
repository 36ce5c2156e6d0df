/*
 * Reports TRUE only when the byte given to the constructor equals 0x05; the field named as the
 * expected value is in fact the value under test.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class ExpectedByte05Assessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ExpectedByte05Assessment.class.getSimpleName(), "3.0.4");

    private byte expectedValue;

    public ExpectedByte05Assessment(byte value){expectedValue = value;}

    private Boolean checkValue() {
        if(expectedValue != 0x05){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.checkValue();
    }
}
