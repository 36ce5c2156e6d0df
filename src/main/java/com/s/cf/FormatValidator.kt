package com.s.cf

import com.s.model.LicenseData
import com.s.validation.LicenseValidator

/**
 * Accepts recovered data whose format byte is [format]: 2 for an issuer public key certificate, 4 for
 * an ICC public key certificate, 5 for signed dynamic application data.
 */
class FormatValidator(private val format: Int) : LicenseValidator {
    override fun validate(data: LicenseData): Boolean =
        data.header.size == 1 && (data.header[0].toInt() and 0xFF) == format
}
