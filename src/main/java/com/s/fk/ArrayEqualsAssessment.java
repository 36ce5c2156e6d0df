/*
 * Compares two byte arrays for exact equality and reports the outcome as a Boolean through the
 * assessment interface, so it can be added to an assessment run like the other checks in this
 * package.
 */
package com.s.fk;

import com.s.assessment.Assessment;

import java.util.Arrays;

public final class ArrayEqualsAssessment implements Assessment{

    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ArrayEqualsAssessment.class.getSimpleName(), "3.0.4");

    private final byte[] first;

    private final byte[] second;

    public ArrayEqualsAssessment(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    private Boolean compareArrays() {

        com.s.date.HexString.of(first).asString();
        com.s.date.HexString.of(second).asString();

        // Arrays.equals passes when both arrays are null, or when both have the same length and
        // the same bytes in order, so two empty arrays also pass.
        if(!Arrays.equals(first, second)){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public final Object performAssessment() {
        return this.compareArrays();
    }
}
