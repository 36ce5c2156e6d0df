package mek.stripeterminal.api

/** The codes of the errors that the terminal plugin reports to Dart. */
enum class TerminalExceptionCodeApi {
    TERMINAL_NOT_INITIALIZED,
    DISCOVERY_FAILED,
}
