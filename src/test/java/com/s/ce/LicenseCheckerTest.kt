package com.s.ce

import com.s.cf.FormatValidator
import com.s.cl.OdaKeyRetrievalConfig
import com.s.util.ByteCodec
import com.s.util.hexToBytes
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertFalse
import org.junit.Test
import java.math.BigInteger

class LicenseCheckerTest {

    /** A certificate that no key signed for this card: it recovers to 0x40 followed by zeros. */
    private val checker = LicenseChecker(OdaKeyRetrievalConfig(
        key = ByteArray(64) { 0xFF.toByte() },
        certificate = Tlv("90", BigInteger.ONE.shiftLeft(170).toByteArray()),
        exponentUsedInDataRecovering = Tlv("9F22", byteArrayOf(3)),
        exponentUsedInHash = Tlv("9F32", byteArrayOf(3)),
        reminder = Tlv("92", ByteArray(0)),
        panTrack2 = ByteCodec.unpack(hexToBytes("4761739001010010")),
        panLength = 4,
        validator = FormatValidator(2)
    ))

    @Test
    fun aCertificateNotSignedForTheCardIsRefusedByEveryPartOfTheCheck() {
        assertFalse(checker.checkIntegrity())
        assertFalse(checker.isValidSource())
        assertFalse(checker.hasValidFlag())
        assertFalse(checker.isNotExpired())
    }
}
