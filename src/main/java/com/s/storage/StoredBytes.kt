package com.s.storage

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The BER-TLV data objects of these bytes, nested ones included (the tree's parser); malformed data throws. */
fun ByteArray.parseTlvs(): List<Tlv> = com.gardatia.tlv.parseTlvs(this)

/** Overwrites the bytes with zeros, in place. */
fun wipe(bytes: ByteArray) = bytes.fill(0)
