/*
 * Passes only when the byte given to the constructor is 0x02; despite its name, the field holds
 * the value under test, and the constant is what it must match.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class ExpectedByte02Assessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ExpectedByte02Assessment.class.getSimpleName(), "3.0.4");

    private byte expectedType ;

    public  ExpectedByte02Assessment (byte type){expectedType =type;}

    private Boolean checkType() {
        if(expectedType != 0x02){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.checkType();
    }
}
