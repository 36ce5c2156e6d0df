package com.garratix.app

import app.display.BrowserReturnPlugin
import app.display.DisplayPlugin
import app.display.UsbPrinterPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The program's start: MainActivity under Robolectric, with the plugins it registers. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startRegistersThePluginsAndTheirChannels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.flutterEngine!!

        val registered = listOf(UsbPrinterPlugin::class.java, DisplayPlugin::class.java, BrowserReturnPlugin::class.java)
            .filter { engine.plugins.has(it) }
        println("MainActivity started; plugins registered: " + registered.joinToString { it.name })
        assertEquals(3, registered.size)

        assertEquals(emptyList<Any>(), engine.callFromDart("garratix/imprimante_usb", "lister").value)
        assertEquals(emptyList<Any>(), engine.callFromDart("garratix/ecran_client_integre", "ecrans").value)
        assertTrue(engine.callFromDart("garratix/retour_navigateur", "prendreLienEnAttente").answered)
    }
}
