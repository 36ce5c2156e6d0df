/*
 * Reports whether the hex form of the second array begins with the hex form of the first, cut at
 * the first 'F' in the first string, or kept whole when it has none.
 */
package com.s.fk;

import com.s.assessment.Assessment;

public final class PrefixMatchAssessment implements Assessment{

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", PrefixMatchAssessment.class.getSimpleName(), "3.0.4");

    private final byte[] first;

    private final byte[] second;

    public PrefixMatchAssessment(byte[] first, byte[] second){
        this.first = first;this.second = second;
    }

    private Boolean matchesPrefix(){
        String firstString = com.s.date.HexString.of(first).asString();
        String secondString = com.s.date.HexString.of(second).asString();

        // Example: first "5412FF" and second "54123456" give prefixEnd 4, and "5412" matches; a
        // second string shorter than prefixEnd makes substring throw.
        int prefixEnd = firstString.indexOf('F') >= 0
                ? firstString.indexOf('F')
                : firstString.length();

        return firstString.substring(0, prefixEnd ).equalsIgnoreCase(
                secondString.substring(0, prefixEnd )
        ); //match prefix
    }

    @Override
    public final Object performAssessment() {
        return this.matchesPrefix();
    }
}
