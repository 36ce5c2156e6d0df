package mek.stripeterminal

import com.garratix.app.MainActivity
import com.garratix.app.callFromDart
import com.garratix.app.sentToDart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TerminalPluginTest {
    private val platform = "mek_stripe_terminal#TerminalPlatformApi"
    private val discovery = "mek_stripe_terminal#discoverReaders"

    @Test
    fun discoversReadersWithATokenFromDartUntilCancelledAndTearsDownOnDetach() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = controller.get().flutterEngine!!
        assertTrue(engine.plugins.has(TerminalPlugin::class.java))

        // Before init, listening ends with an error.
        engine.callFromDart(discovery, "listen")
        assertEquals(mapOf("code" to "TERMINAL_NOT_INITIALIZED", "message" to ""), engine.sentToDart(discovery).last().arguments)

        assertEquals(true, engine.callFromDart(platform, "init").answered)
        var token: String? = null
        engine.dartExecutor.setDartMethodCallHandler("mek_stripe_terminal#TerminalMessageApi") { call, result ->
            assertEquals("requestConnectionToken", call.method)
            if (token == null) result.error("NO_TOKEN", "backend down", null) else result.success(token)
        }

        engine.callFromDart(discovery, "listen")
        ShadowLooper.idleMainLooper()
        assertEquals(mapOf("code" to "DISCOVERY_FAILED", "message" to "backend down"), engine.sentToDart(discovery).last().arguments)

        token = "pst_test_1"
        engine.callFromDart(discovery, "listen")
        ShadowLooper.idleMainLooper()
        val event = engine.sentToDart(discovery).last()
        assertEquals("event" to emptyList<String>(), event.method to event.arguments)
        assertEquals(true, engine.callFromDart(discovery, "cancel").answered)

        controller.destroy()
        assertTrue(engine.callFromDart(platform, "init").notImplemented)
        assertTrue(engine.callFromDart(discovery, "listen").notImplemented)
    }
}
