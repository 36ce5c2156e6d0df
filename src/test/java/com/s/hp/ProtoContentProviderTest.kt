package com.s.hp

import android.content.ContentValues
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtoContentProviderTest {

  class MessageProvider : ProtoContentProvider() {
    override val delegateFactory = ProtoContentProviderDelegateFactory { context ->
      ProtoContentProviderDelegate(config, File(context!!.filesDir, "message.pb"))
    }
  }

  companion object {
    val config = ProtoContentProviderConfig(Uri.parse("content://com.s.hp.test/message"), "bytes")
  }

  private val provider = Robolectric.setupContentProvider(MessageProvider::class.java, "com.s.hp.test")

  @Test
  fun insertedMessageIsWhatAReaderOpens() {
    val message = byteArrayOf(0x0A, 0x03, 0x66, 0x6F, 0x6F)

    val uri = provider.insert(config.uri, ContentValues().apply { put("bytes", message) })

    assertEquals(config.uri, uri)
    // Read through the descriptor's FileDescriptor: closing a ParcelFileDescriptor under
    // Robolectric on Java 17 needs java.io opened to it.
    val read = FileInputStream(provider.openFile(config.uri, "r")!!.fileDescriptor).use { it.readBytes() }
    assertArrayEquals(message, read)
  }

  @Test
  fun insertWithoutTheInsertKeyStoresNothing() {
    assertNull(provider.insert(config.uri, ContentValues().apply { put("other", byteArrayOf(1)) }))
    assertNull(provider.openFile(config.uri, "r"))
  }
}
