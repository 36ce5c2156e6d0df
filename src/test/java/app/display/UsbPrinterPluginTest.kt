package app.display

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import com.garratix.app.MainActivity
import com.garratix.app.Reply
import com.garratix.app.callFromDart
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/** Stands for the printer: keeps each chunk that the plugin sends it. */
@Implements(UsbDeviceConnection::class)
class RecordingUsbConnection : ShadowUsbDeviceConnection() {
    @Implementation
    public override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        received.write(buffer, offset, length)
        chunks.add(length)
        return length
    }

    companion object {
        val received = ByteArrayOutputStream()
        val chunks = CopyOnWriteArrayList<Int>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingUsbConnection::class])
class UsbPrinterPluginTest {
    private val channel = "garratix/imprimante_usb"
    private lateinit var engine: FlutterEngine
    private lateinit var usb: UsbManager

    @Before
    fun start() {
        RecordingUsbConnection.received.reset()
        RecordingUsbConnection.chunks.clear()
        engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        usb = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
    }

    /** A device of the given class with one interface of [interfaceClass] and a bulk OUT endpoint. */
    private fun plugIn(vendor: Int, product: Int, interfaceClass: Int, granted: Boolean, deviceClass: Int = 0): UsbDevice {
        val endpoint = UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)
        val usbInterface = UsbInterface(0, 0, "print", interfaceClass, 1, 2).apply { setEndpoints(arrayOf(endpoint)) }
        val configuration = UsbConfiguration(1, "config", 0, 50).apply { setInterfaces(arrayOf(usbInterface)) }
        val device = UsbDevice.Builder(
            "/dev/bus/usb/001/00$product", vendor, product, deviceClass, 0, 0, "Maker", "Printer", "1.0",
            arrayOf(configuration), "serial", false, false, false, false, false,
        ).build(IUsbSerialReader.Default())
        shadowOf(usb).addOrUpdateUsbDevice(device, granted)
        return device
    }

    private fun call(method: String, arguments: Any? = null): Reply = engine.callFromDart(channel, method, arguments)

    /** Runs the main looper until the background send has answered. */
    private fun awaitReply(reply: Reply): Reply {
        val deadline = System.currentTimeMillis() + 10_000
        while (!reply.answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return reply
    }

    @Test
    fun listsThePrinterAndSendsItTheBytesInChunks() {
        plugIn(0x04b8, 0x0e28, UsbConstants.USB_CLASS_PRINTER, granted = true)
        plugIn(0x046d, 0xc077, UsbConstants.USB_CLASS_HID, granted = true)

        @Suppress("UNCHECKED_CAST")
        val printers = call("lister").value as List<Map<String, Any?>>
        assertEquals(listOf("04B8:0E28"), printers.map { it["identifiant"] })
        assertEquals(mapOf("presente" to true, "autorisee" to true), call("etat", mapOf("identifiant" to " 04b8:0e28 ")).value)

        val octets = ByteArray(10_000) { it.toByte() }
        val reply = call("envoyer", mapOf("identifiant" to "04B8:0E28", "octets" to octets))
        assertEquals(10_000, awaitReply(reply).value)
        assertEquals(listOf(4096, 4096, 1808), RecordingUsbConnection.chunks)
        assertArrayEquals(octets, RecordingUsbConnection.received.toByteArray())
    }

    @Test
    fun answersErrorsForBadCalls() {
        plugIn(0x04b8, 0x0e28, UsbConstants.USB_CLASS_PRINTER, granted = false)

        assertEquals("USB_IDENTIFIANT_INVALIDE", call("etat", mapOf("identifiant" to "  ")).errorCode)
        assertEquals("USB_ENVOI_ECHOUE", call("envoyer", mapOf("identifiant" to "04B8:0E28")).errorCode)
        assertEquals("USB_ABSENTE", call("demanderAutorisation", mapOf("identifiant" to "1234:5678")).errorCode)
        assertEquals(mapOf("presente" to true, "autorisee" to false), call("etat", mapOf("identifiant" to "04B8:0E28")).value)
        val refused = awaitReply(call("envoyer", mapOf("identifiant" to "04B8:0E28", "octets" to ByteArray(3))))
        assertEquals("USB_AUTORISATION_MANQUANTE", refused.errorCode)
        assertEquals(true, call("inconnue").notImplemented)
    }

    @Test
    fun sendsOnlyToAPrinterClassDeviceWhenNoInterfaceIsAPrinter() {
        plugIn(0x0001, 0x0002, UsbConstants.USB_CLASS_VENDOR_SPEC, granted = true, deviceClass = UsbConstants.USB_CLASS_PRINTER)
        val noOutput = awaitReply(call("envoyer", mapOf("identifiant" to "0001:0002", "octets" to ByteArray(0))))
        assertEquals(0, noOutput.value)
    }

    @Test
    fun aPermissionAnswerReachesEveryWaitingCaller() {
        val device = plugIn(0x04b8, 0x0e28, UsbConstants.USB_CLASS_PRINTER, granted = false)
        val first = call("demanderAutorisation", mapOf("identifiant" to "04B8:0E28"))
        val second = call("demanderAutorisation", mapOf("identifiant" to "04B8:0E28"))

        val answer = Intent("com.garratix.app.AUTORISATION_IMPRIMANTE_USB")
            .setPackage(RuntimeEnvironment.getApplication().packageName)
            .putExtra(UsbManager.EXTRA_DEVICE, device)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true)
        RuntimeEnvironment.getApplication().sendBroadcast(answer)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, first.value)
        assertEquals(true, second.value)
    }
}
