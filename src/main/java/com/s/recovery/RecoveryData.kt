package com.s.recovery

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.security.Connect
import com.talrolio.mpos.sdk.security.Hasher
import com.s.bytes.ByteArrayBuilder
import com.s.decoding.Decoder
import com.s.session.SessionData
import com.s.util.LazyFactory
import java.math.BigInteger

/**
 * Data recovered from a signed value with a public key, and the hashes built from it.
 *
 * @param signedTlv TLV holding the signed data
 * @param exponentTlv TLV holding the public exponent
 * @param trailingTlv TLV whose content is kept as [trailingData]
 * @param modulus the public modulus
 * @param additionalData bytes appended to the recovered fields before hashing
 * @param session the session data
 * @param dataPrefix bytes put in front of the static data before hashing
 * @param tlvs TLVs that make up the static data
 * @param strictMode passed on to the recovered data
 * @param hasher hashes byte arrays
 */
class RecoveryData private constructor(
    signedTlv: Tlv,
    exponentTlv: Tlv,
    trailingTlv: Tlv,
    internal val modulus: ByteArray,
    internal val additionalData: ByteArray,
    internal val session: SessionData,
    internal val dataPrefix: ByteArray,
    internal val tlvs: List<Tlv>,
    private val strictMode: Boolean,
    internal val hasher: Hasher
) {
    /**
     * Uses Connect as the hasher.
     */
    constructor(
        signedTlv: Tlv,
        exponentTlv: Tlv,
        trailingTlv: Tlv,
        modulus: ByteArray,
        additionalData: ByteArray,
        session: SessionData,
        dataPrefix: ByteArray,
        tlvs: List<Tlv>,
        strictMode: Boolean
    ) : this(
        signedTlv,
        exponentTlv,
        trailingTlv,
        modulus,
        additionalData,
        session,
        dataPrefix,
        tlvs,
        strictMode,
        Connect()
    )

    /**
     * A TLV without content becomes an empty array, so the size checks and recovery still get a
     * value.
     */
    internal val signedData: ByteArray = signedTlv.content ?: ByteArray(0)
    internal val trailingData: ByteArray = trailingTlv.content ?: ByteArray(0)
    private val exponent: ByteArray = exponentTlv.content ?: ByteArray(0)

    /**
     * @return the data recovered from [signedData]
     */
    val recovered: RecoveredData by LazyFactory.create { recover() }

    /**
     * @return hash of the recovered fields followed by [additionalData]
     */
    internal val recoveredHash by LazyFactory.create {
        // Field order is part of the hash input: format, algorithm, dataLength, header content,
        // body, then additionalData.
        hasher.a(
            ByteArrayBuilder().append(recovered.format)
                .append(recovered.algorithm)
                .append(recovered.dataLength)
                .append(recovered.header.content)
                .append(recovered.body)
                .append(additionalData)
                .build()
        )
    }

    /**
     * @return all TLVs with content except the signed dynamic application data, concatenated
     */
    internal val staticData: ByteArray by LazyFactory.create {
        // Keeps the order of tlvs and leaves out the signed dynamic application data and TLVs
        // without content.
        ByteArrayBuilder()
            .appendAll(tlvs.filter { it.tag != As.SIGNED_DYNAMIC_APPLICATION_DATA.Build() && it.content != null })
            .build()
    }

    /**
     * @return hash of [dataPrefix] followed by [staticData]
     */
    internal val staticDataHash by LazyFactory.create {
        // The prefix goes first and is not part of staticData itself.
        hasher.a(dataPrefix + staticData)
    }

    /**
     * @return header of the recovered data
     */
    val header: RecoveredHeader by LazyFactory.create { recovered.header }

    /**
     * Recovers the signed data with the public key; an empty array is used when that fails.
     */
    fun recover(): RecoveredData {
        // Any exception yields an empty array. For example, an empty modulus reads as zero, and
        // modPow then throws.
        val bytes = runCatching {
            val modulusValue = BigInteger(1, modulus)
            val exponentValue = BigInteger(1, exponent)
            // Signum 1 reads every input as non-negative, so byte 0x80 is 128, not -128.
            // toByteArray drops leading zero bytes, so the result can be shorter than the modulus.
            val result = BigInteger(1, signedData).modPow(exponentValue, modulusValue).toByteArray()
            // BigInteger prepends a zero sign byte when the top bit is set
            if (result[0] == 0.toByte()) result.copyOfRange(1, result.size) else result
        }.getOrDefault(ByteArray(0))
        // A new Decoder is created on every call.
        return RecoveredData(bytes, Decoder(), strictMode)
    }
}
