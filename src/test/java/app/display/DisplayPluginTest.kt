package app.display

import android.app.Presentation
import android.view.Display
import android.view.ViewGroup
import com.garratix.app.MainActivity
import com.garratix.app.callFromDart
import com.garratix.app.sentToDart
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.android.internal.DisplayConfig
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.function.Consumer

@RunWith(RobolectricTestRunner::class)
class DisplayPluginTest {
    private val channel = "garratix/ecran_client_integre"
    private lateinit var engine: FlutterEngine

    @Before
    fun start() {
        engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
    }

    private fun addPresentationDisplay(): Int {
        val id = ShadowDisplayManager.addDisplay("w1920dp-h1080dp")
        // An external screen, as the system lists among presentation displays.
        ReflectionHelpers.callStaticMethod<Unit>(
            ShadowDisplayManager::class.java, "changeDisplay",
            ClassParameter.from(Int::class.javaPrimitiveType, id),
            ClassParameter.from(Consumer::class.java, Consumer<DisplayConfig> {
                it.type = Display.TYPE_EXTERNAL
                it.flags = Display.FLAG_PRESENTATION
            }),
        )
        ShadowLooper.idleMainLooper()
        return id
    }

    /** The engine that the presentation on the customer's screen shows. */
    private fun secondaryEngine(presentation: Presentation): FlutterEngine {
        val content = presentation.findViewById<ViewGroup>(android.R.id.content)
        return (content!!.getChildAt(0) as FlutterView).attachedFlutterEngine!!
    }

    @Test
    fun showsTheCustomerScreenAndHandsItTheValues() {
        val id = addPresentationDisplay()
        assertEquals(1, engine.sentToDart(channel).count { it.method == "ecransChanges" })
        @Suppress("UNCHECKED_CAST")
        val screens = engine.callFromDart(channel, "ecrans").value as List<Map<String, Any>>
        assertEquals(listOf(id), screens.map { it["id"] })

        engine.callFromDart(channel, "envoyer", mapOf("total" to "12,50"))
        assertEquals(true, engine.callFromDart(channel, "afficher").value)
        val presentation = ShadowDialog.getLatestDialog() as Presentation
        assertTrue(presentation.isShowing)
        assertEquals(id, presentation.display.displayId)
        val secondary = secondaryEngine(presentation)
        assertEquals("ecranClientIntegreMain", secondary.dartExecutor.entrypoint!!.dartEntrypointFunctionName)

        // The value sent before the customer's screen listened is its answer to "pret".
        assertEquals(mapOf("total" to "12,50"), secondary.callFromDart("$channel/ecran", "pret").value)
        engine.callFromDart(channel, "envoyer", "merci")
        assertEquals("merci", secondary.sentToDart("$channel/ecran").last().arguments)

        assertEquals(true, engine.callFromDart(channel, "masquer").value)
        assertFalse(presentation.isShowing)
        assertTrue(secondary.callFromDart("$channel/ecran", "pret").notImplemented)
    }

    @Test
    fun showsNothingWithoutASecondScreenAndHidesWhenItGoes() {
        assertEquals(false, engine.callFromDart(channel, "afficher").value)
        assertNull(ShadowDialog.getLatestDialog())

        val id = addPresentationDisplay()
        assertEquals(true, engine.callFromDart(channel, "afficher").value)
        val presentation = ShadowDialog.getLatestDialog() as Presentation
        ShadowLooper.idleMainLooper()
        ShadowDisplayManager.removeDisplay(id)
        ShadowLooper.idleMainLooper()
        assertFalse(presentation.isShowing)
        assertEquals(emptyList<Any>(), engine.callFromDart(channel, "ecrans").value)
        assertTrue(engine.callFromDart(channel, "inconnue").notImplemented)
    }
}
