package app.display

import android.content.Intent
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import java.util.Locale

/**
 * Transmet à Flutter le lien par lequel l'application est rouverte
 * depuis le navigateur.
 *
 * MethodChannel minimal :
 *   - Android -> Dart : callback `lienRecu(String url)`.
 *   - Dart -> Android : `prendreLienEnAttente()` renvoie le lien mis en
 *     réserve lorsque le Dart n'était pas encore prêt à l'écouter.
 */
class BrowserReturnPlugin : FlutterPlugin, MethodCallHandler, ActivityAware, PluginRegistry.NewIntentListener {
    private var channel: MethodChannel? = null
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * This holds at most one link. A newer link replaces one that was not yet taken.
     */
    private var pendingLink: String? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)
            .also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        pendingLink = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Removing the listener from the previous binding stops it from being registered twice
        // after a reattach.
        activityBinding?.removeOnNewIntentListener(this)
        activityBinding = binding
        binding.addOnNewIntentListener(this)
        // Démarrage à froid : le lien arrive dans l'intent de lancement de
        // l'activité, pas par `onNewIntent` ; on le met en réserve pour Dart.
        val coldStartLink = linkFromIntent(binding.activity.intent)
        if (coldStartLink != null) {
            pendingLink = coldStartLink
            // Neutralise l'intent de lancement pour qu'une rotation d'écran
            // ou une recréation d'activité ne ré-émette pas le même lien.
            binding.activity.intent.data = null
        }
    }

    override fun onDetachedFromActivity() {
        detachActivity()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        detachActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onNewIntent(intent: Intent): Boolean {
        // Returning false leaves intents that are not browser returns to other listeners.
        val link = linkFromIntent(intent) ?: return false
        openLink(link)
        // Ne consomme l'intent que lorsqu'il porte le retour navigateur.
        // Un intent de lancement ordinaire doit continuer vers les autres
        // plugins Flutter encore attachés.
        return true
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "prendreLienEnAttente" -> {
                val link = pendingLink
                // Taking the link clears it, so each link is handed out once.
                pendingLink = null
                result.success(link)
            }
            else -> result.notImplemented()
        }
    }

    private fun detachActivity() {
        activityBinding?.removeOnNewIntentListener(this)
        activityBinding = null
    }

    /**
     * Extrait l'URI du lien lorsqu'il est reconnu, sinon `null`.
     * Un lien est reconnu lorsque son schéma figure parmi les schémas acceptés.
     */
    private fun linkFromIntent(intent: Intent?): String? {
        if (intent == null) return null
        if (intent.action != Intent.ACTION_VIEW) return null
        // Relaunching from recents delivers the old intent again. Ignoring it stops a stale link
        // from being replayed.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) return null
        // Pré-filtre défensif : ne conserve que les liens dont la forme
        // et le schéma sont acceptés.
        val data = intent.dataString
        if (!isAllowedLink(data)) return null
        return data
    }

    /**
     * Valide la forme stricte minimale d'un lien de retour navigateur avant
     * son transfert vers Dart : schéma accepté (sans égard à la casse),
     * suivi d'un `:`, au plus 512 octets UTF-8, imprimable US-ASCII 0x21..0x7E uniquement.
     * Verrou défensif.
     */
    private fun isAllowedLink(candidate: String?): Boolean {
        if (candidate == null) return false
        // Only bytes 0x21..0x7E pass, so the byte count equals the character count. The 512 limit
        // therefore holds in characters too.
        val bytes = candidate.toByteArray(Charsets.UTF_8)
        if (bytes.isEmpty() || bytes.size > 512) return false
        for (byte in bytes) {
            // The mask makes bytes unsigned. Any multibyte UTF-8 byte is 0x80 or higher and is
            // rejected.
            val point = byte.toInt() and 0xff
            if (point !in 0x21..0x7e) return false
        }
        val separator = candidate.indexOf(':')
        // This rejects both a missing colon (-1) and an empty scheme (0).
        if (separator <= 0) return false
        val scheme = candidate.substring(0, separator)
        // The scheme must match an entry exactly after lowercasing. For example,
        // "FR.GARRATIX.APP:retour" is accepted.
        return scheme.lowercase(Locale.ROOT) in allowedPackages
    }

    /**
     * Met le lien en réserve puis l'envoie à Dart. Il ne quitte la réserve
     * que lorsque Dart confirme l'avoir reçu ; sinon, Dart le récupérera
     * via `prendreLienEnAttente()`.
     */
    private fun openLink(link: String) {
        // The link is stored before sending, so it stays available if the call fails or the
        // channel is null.
        pendingLink = link
        channel?.invokeMethod("lienRecu", link, object : Result {
            // The link is cleared only if it is still the same one, because a newer link may have
            // replaced it meanwhile.
            override fun success(result: Any?) {
                // Le Dart a confirmé avoir consommé le lien ; on
                // réinitialise `pendingLink` afin que `prendreLienEnAttente`
                // renvoie `null` par la suite.
                if (pendingLink == link) pendingLink = null
            }
            override fun error(code: String, message: String?, details: Any?) {
                // On NE vide PAS pendingLink : le Dart n'a pas consommé
                // `lienRecu`, gardons l'entrée pour que `prendreLienEnAttente()`
                // la délivre.
                Log.w(LOG_TAG, "lienRecu : erreur $code")
            }
            override fun notImplemented() {
                // Même motif : Dart n'a pas d'implémentation de `lienRecu`,
                // on laisse `pendingLink` intact pour `prendreLienEnAttente()`.
            }
        })
    }

    private companion object {
        const val CHANNEL_NAME = "garratix/retour_navigateur"

        // Schémas de lien acceptés.
        val allowedPackages: Set<String> = setOf(
            "fr.garratix.app",
            "fr.garratix.app.ppr",
        )

        const val LOG_TAG = "ExemploRetourNavigateur"
    }
}
