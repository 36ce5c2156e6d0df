package api

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** The calls that Dart makes to the terminal plugin. */
interface TerminalPlatformApi {
    fun init()

    companion object {
        private const val CHANNEL_NAME = "mek_stripe_terminal#TerminalPlatformApi"
        private var channel: MethodChannel? = null

        fun setUp(binaryMessenger: BinaryMessenger, api: TerminalPlatformApi) {
            channel = MethodChannel(binaryMessenger, CHANNEL_NAME).also {
                it.setMethodCallHandler { call, result ->
                    when (call.method) {
                        "init" -> try {
                            api.init()
                            result.success(null)
                        } catch (e: Exception) {
                            result.error(e.javaClass.simpleName, e.message, null)
                        }
                        else -> result.notImplemented()
                    }
                }
            }
        }

        fun tearDown() {
            channel?.setMethodCallHandler(null)
            channel = null
        }
    }
}
