package app.display

import android.content.Intent
import android.net.Uri
import com.garratix.app.MainActivity
import com.garratix.app.callFromDart
import com.garratix.app.sentToDart
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BrowserReturnPluginTest {
    private val channel = "garratix/retour_navigateur"

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun FlutterEngine.takePendingLink(): Any? = callFromDart(channel, "prendreLienEnAttente").value

    @Test
    fun keepsTheLaunchLinkUntilDartTakesIt() {
        val activity = launch(link("FR.GARRATIX.APP:retour?paiement=42")).get()
        val engine = activity.flutterEngine!!

        assertNull(activity.intent.data)
        assertEquals("FR.GARRATIX.APP:retour?paiement=42", engine.takePendingLink())
        assertNull(engine.takePendingLink())
    }

    @Test
    fun sendsANewLinkToDartAndKeepsItUntilDartConfirms() {
        val controller = launch()
        val engine = controller.get().flutterEngine!!

        // No Dart handler yet: "lienRecu" is not implemented, so the link waits.
        controller.newIntent(link("fr.garratix.app.ppr:retour"))
        assertEquals("fr.garratix.app.ppr:retour", engine.sentToDart(channel).single().arguments)
        assertEquals("fr.garratix.app.ppr:retour", engine.takePendingLink())

        engine.dartExecutor.setDartMethodCallHandler(channel) { _, result -> result.success(null) }
        controller.newIntent(link("fr.garratix.app:retour"))
        assertEquals(listOf("lienRecu", "lienRecu"), engine.sentToDart(channel).map { it.method })
        assertNull(engine.takePendingLink())
    }

    @Test
    fun refusesLinksOutsideTheAcceptedForm() {
        val controller = launch()
        val engine = controller.get().flutterEngine!!
        val fromHistory = link("fr.garratix.app:retour").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        val rejected = listOf(
            link("https://garratix.fr/retour"),
            link("fr.garratix.app:caf\u00e9"),
            link("fr.garratix.app:" + "a".repeat(497)),
            link(":retour"),
            Intent(Intent.ACTION_SEND, Uri.parse("fr.garratix.app:retour")),
            fromHistory,
        )
        rejected.forEach { controller.newIntent(it) }

        assertEquals(emptyList<Any>(), engine.sentToDart(channel))
        assertNull(engine.takePendingLink())
        assertEquals(true, engine.callFromDart(channel, "inconnue").notImplemented)
    }
}
