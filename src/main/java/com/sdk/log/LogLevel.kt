/*
 * Three log levels; LevelLogFilter's default map enables each of them.
 */
package com.sdk.log

enum class LogLevel {

    INFO,
    DEBUG,
    ERROR

}
