package com.s.hp

import android.net.Uri

/**
 * Contains the URI of a local ContentProvider and the key under which inserted bytes are stored.
 */
data class ProtoContentProviderConfig(
  val uri: Uri,
  val insertKey: String?,
)
