package app.display

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Pilote les imprimantes USB.
 *
 * On écrit des octets bruts sur la sortie d'impression (« bulk OUT »)
 * de l'imprimante. Les envois se font en arrière-plan et la réponse
 * revient à Flutter par le fil principal.
 */
class UsbPrinterPlugin : FlutterPlugin, MethodCallHandler {

  /**
   * These three are set in onAttachedToEngine and set back to null in onDetachedFromEngine. A null
   * usbManager is how onMethodCall tells that the plugin is detached or that USB is missing.
   */
  private var channel: MethodChannel? = null
  private var context: Context? = null
  private var usbManager: UsbManager? = null

  /** Fil d'exécution unique : l'impression s'envoie toujours en arrière-plan. */
  private var executor: ExecutorService? = null

  /** Pont entre le thread d'envoi et le fil principal (retour Flutter). */
  private val mainHandler = Handler(Looper.getMainLooper())

  /** Demandes d'autorisation en attente, par identifiant d'équipement. */
  private val pendingRequests = HashMap<String, MutableList<MethodChannel.Result>>()

  /**
   * This guards unregisterReceiver, so a detach without a matching register does nothing.
   */
  private var receiverRegistered = false

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    val appContext = binding.applicationContext
    context = appContext
    usbManager = appContext.getSystemService(Context.USB_SERVICE) as? UsbManager
    // There is a single worker thread, so print jobs run one after another and two sends never
    // claim the same interface at once.
    executor = Executors.newSingleThreadExecutor()

    val methodChannel = MethodChannel(binding.binaryMessenger, CHANNEL_ID)
    methodChannel.setMethodCallHandler(this)
    channel = methodChannel

    // The receiver has to be registered before any permission request, or the system's reply would
    // go unheard.
    registerReceiver(appContext)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel?.setMethodCallHandler(null)
    channel = null

    context?.let {
      if (receiverRegistered) {
        try {
          it.unregisterReceiver(permissionReceiver)
        } catch (_: IllegalArgumentException) {
          // Déjà retiré.
        }
      }
    }
    receiverRegistered = false

    // Rend les demandes encore en attente : aucune autorisation
    // ne viendra après le détachement du moteur.
    for (results in pendingRequests.values) {
      for (result in results) {
        // Every queued caller gets exactly one reply, so no Dart future is left waiting.
        result.success(false)
      }
    }
    pendingRequests.clear()

    // shutdown() still runs jobs already queued. Their replies are posted to the main thread
    // afterwards.
    executor?.shutdown()
    executor = null
    usbManager = null
    context = null
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // The `as?` cast leaves this null when the system has no USB service.
    val manager = usbManager
    if (manager == null) {
      result.error(ERROR_UNAVAILABLE, "L'USB n'est pas disponible sur cet appareil.", null)
      return
    }

    when (call.method) {
      "lister" -> result.success(listPrinters(manager))

      "etat" -> {
        // readIdentifier has already sent the error when it returns null.
        val id = readIdentifier(call, result) ?: return
        val device = findDevice(manager, id)
        result.success(
          mapOf(
            "presente" to (device != null),
            "autorisee" to (device != null && manager.hasPermission(device)),
          )
        )
      }

      "demanderAutorisation" -> {
        val id = readIdentifier(call, result) ?: return
        requestPermission(manager, id, result)
      }

      "envoyer" -> {
        val id = readIdentifier(call, result) ?: return
        // A missing array is an error. An empty array is sent as-is: the send loop never runs and
        // the call succeeds with 0.
        val octets = call.argument<ByteArray>("octets")
        if (octets == null) {
          result.error(ERROR_SEND_FAILED, "Aucune donnée à envoyer.", null)
          return
        }
        sendAsync(manager, id, octets, result)
      }

      else -> result.notImplemented()
    }
  }

  /** Liste les périphériques USB reconnus comme imprimantes. */
  private fun listPrinters(manager: UsbManager): List<Map<String, Any?>> {
    val printers = mutableListOf<Map<String, Any?>>()
    for (device in manager.deviceList.values) {
      if (!isPrinter(device)) continue
      printers.add(
        mapOf(
          "identifiant" to deviceId(device),
          "vendorId" to device.vendorId,
          "productId" to device.productId,
          // Les libellés USB du périphérique peuvent être illisibles :
          // on ne fait jamais échouer toute la liste pour autant.
          "nomProduit" to safeRead { device.productName },
          "fabricant" to safeRead { device.manufacturerName },
          "autorisee" to manager.hasPermission(device),
        )
      )
    }
    return printers
  }

  /**
   * Demande l'autorisation USB ; la réponse revient par le récepteur
   * d'autorisation.
   *
   * À partir d'Android 12, le PendingIntent déclare explicitement sa
   * mutabilité. La cible est fixée par [Intent.setPackage].
   */
  private fun requestPermission(manager: UsbManager, id: String, result: Result) {
    // The identifier is only vendor and product, so with two identical printers plugged in, the
    // first one listed is used.
    val device = findDevice(manager, id)
    if (device == null) {
      result.error(
        ERROR_NOT_FOUND,
        "Imprimante USB introuvable : vérifiez son câble USB.",
        null,
      )
      return
    }
    // If permission is already granted, the answer is true at once and no dialog is shown.
    if (manager.hasPermission(device)) {
      result.success(true)
      return
    }
    val appContext = context
    if (appContext == null) {
      result.error(ERROR_UNAVAILABLE, "L'USB n'est pas disponible sur cet appareil.", null)
      return
    }

    // Une seule boîte de dialogue à la fois par imprimante : la suivante
    // attend d'être servie plutôt que d'empiler des questions superflues.
    val waiting = pendingRequests.getOrPut(id) { mutableListOf() }
    waiting.add(result)
    // Later callers only wait. The receiver answers every queued result with the same outcome.
    if (waiting.size > 1) return

    try {
      // Request code 0 and the same action are used for every device. The device is read from the
      // extras the system adds to the broadcast.
      val pendingIntent = PendingIntent.getBroadcast(
        appContext,
        0,
        Intent(ACTION_USB_PERMISSION).setPackage(appContext.packageName),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          // The system fills in EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED, so on Android 12+ the
          // intent must be mutable.
          PendingIntent.FLAG_MUTABLE
        } else {
          0
        },
      )
      manager.requestPermission(device, pendingIntent)
    } catch (error: Exception) {
      // Clearing the queue lets a later request try opening the dialog again.
      pendingRequests.remove(id)
      for (pending in waiting) {
        pending.error(
          ERROR_PERMISSION_REQUEST_FAILED,
          "La demande d'autorisation USB n'a pas pu s'ouvrir.",
          error.toString(),
        )
      }
    }
  }

  /**
   * Lance l'impression ; la réponse Flutter revient par le fil principal.
   */
  private fun sendAsync(manager: UsbManager, id: String, octets: ByteArray, result: Result) {
    val dispatcher = executor
    if (dispatcher == null) {
      result.error(ERROR_UNAVAILABLE, "L'USB n'est pas disponible sur cet appareil.", null)
      return
    }

    fun dispatch() {
      dispatcher.execute {
        val printResult = try {
          sendBytes(manager, id, octets)
        } catch (error: Exception) {
          // Any exception becomes an Error, so the main thread always gets a result.
          PrintResult.Error(ERROR_SEND_FAILED, "Échec de l'envoi USB : $error")
        }
        // Flutter results must be answered on the main thread.
        mainHandler.post {
          when (printResult) {
            is PrintResult.Success -> result.success(printResult.count)
            is PrintResult.Error -> result.error(printResult.code, printResult.message, null)
          }
        }
      }
    }

    // execute() throws once the executor has been shut down. The caller then gets an error instead
    // of no reply.
    try {
      dispatch()
    } catch (error: Exception) {
      result.error(ERROR_UNAVAILABLE, "L'envoi USB n'a pas pu démarrer.", error.toString())
    }
  }

  /**
   * Envoie les octets à l'imprimante, de façon synchrone dans le fil
   * d'exécution secondaire.
   */
  private fun sendBytes(manager: UsbManager, id: String, octets: ByteArray): PrintResult {
    // The device is looked up again on the worker because it may have been unplugged since the
    // call arrived.
    val device = findDevice(manager, id) ?: return PrintResult.Error(
      ERROR_NOT_FOUND,
      "Imprimante USB introuvable : vérifiez son câble USB et qu'elle est allumée.",
    )
    if (!manager.hasPermission(device)) {
      return PrintResult.Error(
        ERROR_PERMISSION_MISSING,
        "Exemplo n'a pas l'autorisation d'utiliser cette imprimante USB.",
      )
    }
    val (usbInterface, endpoint) = findOutputInterface(device) ?: return PrintResult.Error(
      ERROR_INTERFACE_UNAVAILABLE,
      "Cette imprimante USB n'expose pas de sortie d'impression.",
    )

    // openDevice returns null on failure instead of throwing.
    val connection = manager.openDevice(device)
      ?: return PrintResult.Error(
        ERROR_OPEN_FAILED,
        "L'imprimante USB n'a pas pu être ouverte.",
      )
    // The finally blocks are nested so the interface is released before the connection is closed,
    // on every return path.
    try {
      // `force = true` : détache au besoin le pilote du noyau qui tiendrait
      // l'interface.
      if (!connection.claimInterface(usbInterface, true)) {
        return PrintResult.Error(
          ERROR_OPEN_FAILED,
          "L'imprimante USB est occupée.",
        )
      }
      try {
        var envoyes = 0
        while (envoyes < octets.size) {
          // For example, 10000 bytes go out as 4096, 4096 and then 1808.
          val bloc = minOf(TRANSFER_CHUNK_SIZE, octets.size - envoyes)
          // bulkTransfer returns the number of bytes written, or a negative value on failure. Each
          // chunk has its own timeout.
          val ecrits = connection.bulkTransfer(
            endpoint,
            octets,
            envoyes,
            bloc,
            BULK_TIMEOUT_MS,
          )
          // A result of zero counts as failure too. Otherwise the loop could spin forever without
          // moving forward.
          if (ecrits <= 0) {
            return PrintResult.Error(
              ERROR_SEND_FAILED,
              "Envoi USB interrompu après $envoyes octets sur ${octets.size}.",
            )
          }
          // After a short write, the next chunk starts right after the last byte accepted.
          envoyes += ecrits
        }
        return PrintResult.Success(envoyes)
      } finally {
        connection.releaseInterface(usbInterface)
      }
    } finally {
      connection.close()
    }
  }

  /** Récupère l'identifiant de l'imprimante cible de la commande. */
  private fun readIdentifier(call: MethodCall, result: Result): String? {
    val raw = call.argument<String>("identifiant")
    if (raw.isNullOrBlank()) {
      result.error(ERROR_IDENTIFIER_INVALID, "Identifiant d'imprimante USB absent.", null)
      return null
    }
    // The identifier is normalised to match deviceId: " abcd:12ef " becomes "ABCD:12EF".
    return raw.trim().uppercase(Locale.ROOT)
  }

  /** Cherche l'imprimante connectée portant cet identifiant. */
  private fun findDevice(manager: UsbManager, id: String): UsbDevice? {
    for (device in manager.deviceList.values) {
      if (isPrinter(device) && deviceId(device) == id) {
        return device
      }
    }
    return null
  }

  private data class OutputInterface(
    val usbInterface: UsbInterface,
    val endpoint: UsbEndpoint,
  )

  /**
   * Trouve l'interface d'impression de l'imprimante et son point de
   * sortie (« bulk OUT »).
   *
   * Une interface de classe 7 (imprimante) munie d'un point de sortie bulk
   * est choisie en priorité. À défaut, la première interface qui possède
   * un point de sortie bulk n'est acceptée que si l'appareil lui-même se
   * déclare de classe 7.
   */
  private fun findOutputInterface(appareil: UsbDevice): OutputInterface? {
    /**
     * This keeps the first interface with a bulk OUT endpoint that is not printer-class. It is a
     * fallback only.
     */
    var meilleure: OutputInterface? = null
    for (index in 0 until appareil.interfaceCount) {
      val interfaceUsb = appareil.getInterface(index)
      val sortie = findBulkOutEndpoint(interfaceUsb) ?: continue
      val candidate = OutputInterface(interfaceUsb, sortie)
      if (interfaceUsb.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
        return candidate
      }
      if (meilleure == null) {
        meilleure = candidate
      }
    }
    /**
     * The fallback is used only when the whole device declares the printer class.
     */
    if (appareil.deviceClass == UsbConstants.USB_CLASS_PRINTER) {
      return meilleure
    }
    return null
  }

  private fun findBulkOutEndpoint(interfaceUsb: UsbInterface): UsbEndpoint? {
    for (i in 0 until interfaceUsb.endpointCount) {
      val endpoint = interfaceUsb.getEndpoint(i)
      if (endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK &&
          endpoint.direction == UsbConstants.USB_DIR_OUT
      ) {
        return endpoint
      }
    }
    return null
  }

  /**
   * Indique si le périphérique USB est (probablement) une imprimante.
   *
   * On regarde la classe de l'appareil et de chaque interface : la classe
   * 7 est l'imprimante au sens USB. On n'exige pas qu'elle expose aussi
   * la sortie : si un appareil déclare la classe 7 sans point de sortie,
   * [findOutputInterface] l'écartera au moment d'envoyer.
   */
  private fun isPrinter(appareil: UsbDevice): Boolean {
    if (appareil.deviceClass == UsbConstants.USB_CLASS_PRINTER) return true
    for (index in 0 until appareil.interfaceCount) {
      if (appareil.getInterface(index).interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
        return true
      }
    }
    return false
  }

  /**
   * Identifiant stable de l'imprimante : quatre chiffres hexadécimaux
   * par fabricant et produit.
   */
  private fun deviceId(appareil: UsbDevice): String =
      String.format(Locale.ROOT, "%04X:%04X", appareil.vendorId, appareil.productId)

  /**
   * The receiver is registered without a Handler, so it runs on the main thread. That is the same
   * thread as onMethodCall, so pendingRequests is only touched from one thread.
   */
  private val permissionReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action != ACTION_USB_PERMISSION) return
      val device = extractDevice(intent) ?: return
      // If the extra is missing, the answer counts as a refusal.
      val accorde = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)

      // A broadcast for a device with no waiting callers is ignored.
      val waiting = pendingRequests.remove(deviceId(device)) ?: return
      for (result in waiting) {
        result.success(accorde)
      }
    }
  }

  /** Récepteur non exporté sur Android 13+. */
  private fun registerReceiver(appContext: Context) {
    val filter = IntentFilter(ACTION_USB_PERMISSION)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // RECEIVER_NOT_EXPORTED keeps other apps from sending this action to the receiver.
      appContext.registerReceiver(permissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
      appContext.registerReceiver(permissionReceiver, filter)
    }
    receiverRegistered = true
  }

  /**
   * Any exception from the getter becomes null, so one label that cannot be read does not sink the
   * whole listing.
   */
  private fun safeRead(read: () -> String?): String? =
      try {
        read()
      } catch (_: Exception) {
        null
      }

  private fun extractDevice(intent: Intent): UsbDevice? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed overload exists only from Android 13. The older call is kept below for earlier
        // versions.
        intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
      } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
      }

  private sealed class PrintResult {
    data class Success(val count: Int) : PrintResult()
    data class Error(val code: String, val message: String) : PrintResult()
  }

  private companion object {
    const val CHANNEL_ID = "garratix/imprimante_usb"
    const val ACTION_USB_PERMISSION = "com.garratix.app.AUTORISATION_IMPRIMANTE_USB"

    /**
     * These are 4096 bytes per bulk transfer and 10 seconds per transfer. There is no overall
     * limit.
     */
    const val TRANSFER_CHUNK_SIZE = 4096
    const val BULK_TIMEOUT_MS = 10000

    const val ERROR_UNAVAILABLE = "USB_NON_DISPONIBLE"
    const val ERROR_NOT_FOUND = "USB_ABSENTE"
    const val ERROR_PERMISSION_MISSING = "USB_AUTORISATION_MANQUANTE"
    const val ERROR_PERMISSION_REQUEST_FAILED = "USB_DEMANDE_IMPOSSIBLE"
    const val ERROR_INTERFACE_UNAVAILABLE = "USB_INTERFACE_INTROUVABLE"
    const val ERROR_OPEN_FAILED = "USB_OUVERTURE_IMPOSSIBLE"
    const val ERROR_SEND_FAILED = "USB_ENVOI_ECHOUE"
    const val ERROR_IDENTIFIER_INVALID = "USB_IDENTIFIANT_INVALIDE"
  }
}
