/*
 * Pairs a combination configuration with its candidates and directory entry. It exposes the
 * configuration's extended-selection flag and the entry content encoded by ByteCodec, or "" when
 * that content is null. Assign kernelIdentifier before calling value(), since reading an unset
 * lateinit property throws.
 */
package com.lorlatec.combination

import emv.candidates.Candidate
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.lorlatec.record.Entry
import com.s.util.ByteCodec
import com.lorlatec.util.Describer

data class CandidateRecord(
  @JvmField val candidates: List<Candidate>,
  @JvmField val configuration: CombinationConfiguration,
  @JvmField val entry: Entry
) {

  lateinit var kernelIdentifier: String

  val candidate: CombinationConfiguration get() = configuration

  val isExtendedSelectionSupported: Boolean get() {
    // A null flag counts as false.
    return configuration.extendedSelectionSupportFlag == true
  }

  fun value(): String {
    return kernelIdentifier
  }

  fun dfName(): String = getAdfName()

  fun getAdfName() : String {
    return entry.element.content?.let {
      ByteCodec.encode(it)
    } ?: ""
  }

  override fun toString(): String {
    return Describer.describe(this)
  }
}
