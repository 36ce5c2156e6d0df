/*
 * Reports TRUE exactly when the byte given to the constructor equals 0x04, FALSE for any other
 * value; the stored field is the value checked against the fixed constant.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class ExpectedByte04Assessment implements Assessment {

    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ExpectedByte04Assessment.class.getSimpleName(), "3.0.4");

    private final byte expectedValue;

    public ExpectedByte04Assessment(byte value){expectedValue = value;}

    private Boolean checkValue() {
        if(expectedValue != 0x04){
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
