/*
 * Carries the configuration and indicator pairs for a directory selection, along with the
 * DirectoryResult that PpseSelector assigns; response() throws if it is read before that
 * assignment.
 */
package com.lorlatec.ppse

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators
import com.lorlatec.directory.DirectoryResult
import com.lorlatec.record.Entry
import com.lorlatec.util.Describer

open class PpseData private constructor(
    val pairs: List<Pair<CombinationConfiguration, PreprocessingIndicators>>,
    private val records: List<Entry>?
) {

  /**
   * Public construction leaves records null, which hashCode maps to 0.
   */
  constructor(list: List<Pair<CombinationConfiguration, PreprocessingIndicators>>) : this(list, null)

  lateinit var result: DirectoryResult

  fun response(): DirectoryResult {
    return result
  }

  /**
   * Equality and hash use only pairs and records, so two instances that differ only in result are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is PpseData)
      return false

    return pairs == other.pairs && records == other.records
  }

  override fun hashCode(): Int {
    var result = pairs.hashCode()
    result = 31 * result + (records?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = Describer.describe(this)
}
