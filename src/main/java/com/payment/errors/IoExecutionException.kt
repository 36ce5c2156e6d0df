package com.payment.errors

/** A command sent to the card failed, with the command in [message]. */
class IoExecutionException(message: String) : RuntimeException(message)
