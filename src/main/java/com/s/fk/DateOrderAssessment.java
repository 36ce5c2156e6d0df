/*
 * Reports TRUE unless the current card date, as isOrderedBefore compares it, lies after the given
 * two-byte date; any exception, such as a null or short array, gives FALSE.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class DateOrderAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", DateOrderAssessment .class.getSimpleName(), "3.0.4");

    private byte[] dates;

    public DateOrderAssessment(byte[] value){dates = value;}

    private boolean isOrderedBefore(byte[] date) throws Exception {

        byte[] currentTime = com.s.date.CardDate.currentDate();

        com.s.date.HexString.of(currentTime).asString();
        com.s.date.HexString.of(date).asString();

        // Bytes are compared signed, so values of 0x80 and above count as negative. Example: date
        // {0x12, 0x25} and current {0x26, 0x01}: 0x26 > 0x25, so this returns true and checkOrder
        // reports FALSE.
        if(currentTime[0]> date[1]){
            return true;
        }else {
            if(currentTime[0]==date[1]){
                // Only when those bytes are equal does the other pair decide; equal on both pairs
                // gives false, which passes.
                if(currentTime[1] > date[0]){
                    return true;
                }
            }
        }
        return false;
    }

    private Boolean checkOrder() {
        try{

            if(isOrderedBefore(dates)){
                return false;
            }

        }catch (Exception exception){
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public final Object performAssessment() {
        return this.checkOrder();
    }

}
