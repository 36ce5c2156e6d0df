package com.s.hp

import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The storage behind a [ProtoContentProvider]: the file that holds the encoded message, and the
 * provider's [config]. Reads open the file; inserts replace its bytes.
 */
class ProtoContentProviderDelegate(
  val config: ProtoContentProviderConfig,
  private val file: File,
) {

  /** Opens the stored message for reading. */
  fun openProtoFile(): ParcelFileDescriptor =
    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

  /** Stores the inserted bytes in place of the previous message. */
  fun handleInsert(bytes: ByteArray) {
    Build.write(file, bytes)
  }
}
