package com.s.hp

import java.io.File

/** Writes an encoded message to the file that a [ProtoContentProvider] serves. */
object Build {

  /** Writes the message's bytes to the dashboard's file; null bytes are a failed encoding. */
  fun write(dashboard: Dashboard, bytes: ByteArray?) {
    write(dashboard.file, requireNotNull(bytes) { "message was not encoded" })
  }

  /**
   * Replaces the file's content: the bytes go to a file beside it first, which is then renamed, so
   * a reader never sees half a message.
   */
  fun write(file: File, bytes: ByteArray) {
    file.parentFile?.mkdirs()
    val temporary = File(file.path + ".tmp")
    temporary.writeBytes(bytes)
    if (!temporary.renameTo(file)) {
      temporary.delete()
      throw java.io.IOException("cannot replace $file")
    }
  }
}
