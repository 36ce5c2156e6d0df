package com.s.hp

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

/**
 * A [ContentProvider] which takes its URI from [delegate] and passes reads and writes on to it.
 */
abstract class ProtoContentProvider : ContentProvider() {
  abstract val delegateFactory: ProtoContentProviderDelegateFactory
  private val delegate: ProtoContentProviderDelegate by lazy { delegateFactory.create(context) }

  override fun onCreate(): Boolean = true

  override fun getType(uri: Uri): String = "application/x-protobuf"

  /**
   * Handles reads to the ContentProvider, returning the delegate's file descriptor, or null if
   * opening it fails.
   */
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
    return runCatching { delegate.run { openProtoFile() } }.getOrNull()
  }

  /**
   * Handles writes to the ContentProvider, passing the bytes stored under the insert key to the
   * delegate.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return runCatching {
      val bytes =
        delegate.config.insertKey?.let { insertKey ->
          values?.getAsByteArray(insertKey)
        }
      bytes?.let { delegate.run { handleInsert(it) }
        delegate.config.uri
      }
    }.getOrNull()
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?,
  ): Cursor? {
    return null
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ) = 0

  override fun delete(
    uri: Uri,
    selection: String?,
    selectionArgs: Array<out String>?
  ) = 0

}
