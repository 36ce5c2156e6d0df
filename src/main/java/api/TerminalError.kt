package api

import mek.stripeterminal.api.TerminalExceptionCodeApi

/** An error of the terminal plugin as Dart receives it. */
class TerminalError(val code: TerminalExceptionCodeApi, val errorMessage: String) : Throwable(errorMessage) {
    fun toMap(): Map<String, Any?> = mapOf("code" to code.name, "message" to errorMessage)
}
