package com.s.validation

import com.s.model.LicenseData

/** Checks that data recovered from a signature has the form its kind of signed data must have. */
interface LicenseValidator {
    fun validate(data: LicenseData): Boolean
}
