package com.s.hp

import android.net.Uri
import java.io.File

/**
 * Where a [Terminal] shares its messages: the file that the local ContentProvider serves, and the
 * provider whose URI observers are notified on.
 */
class Dashboard(val file: File, private val target: Target) {

  fun getTarget(): Target = target

  /** The local ContentProvider that serves the file. */
  class Target(private val uri: Uri) {
    fun getUri(): Uri = uri
  }
}
