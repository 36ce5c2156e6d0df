package com.s.steps;

import com.s.session2.TransactionProfileData;

/** Applies one profile's settings to the data that a transaction profile builder collected. */
public interface ProfileStep {
    void apply(TransactionProfileData profileData);
}
