package com.elvevo.data

import com.core.data.ResponseValidator

/**
 * Decides whether the card's answer to a command is content for the command's handler, or an
 * error.
 */
interface Transceiver<T> : ResponseValidator<T>
