package com.sdk.options

/** The optional features that the transaction asks for: the option steps act on each one asked for. */
class OptionRequests(
    @JvmField val wantsFirst: Boolean,
    @JvmField val wantsSecond: Boolean,
    @JvmField val wantsThird: Boolean
)
