/*
 * Reports TRUE when the tag's value equals the profile's version under the != test, and FALSE
 * otherwise.
 */
package com.s.fk;

import com.s.assessment.Assessment;
import com.s.tags.ValueTag;

public final class VersionMatchAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", VersionMatchAssessment.class.getSimpleName(), "3.0.4");

    private ValueTag source;

    private com.s.profile.VersionInfo target;

    public VersionMatchAssessment(ValueTag value, com.s.profile.VersionInfo version) {
        source =value;
        target = version;
    }

    @Override
    public final Object performAssessment() {

        source.getValue();
        target.getVersion();

        // The != operator compares values when the getters return primitives but identity, not
        // contents, when they return objects.
        if(source.getValue() != target.getVersion()){
            return false;
        }else {
            return true;
        }

    }
}
