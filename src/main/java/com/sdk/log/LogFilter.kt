package com.sdk.log

/** Decides which levels of the SDK's log are written. */
interface LogFilter
