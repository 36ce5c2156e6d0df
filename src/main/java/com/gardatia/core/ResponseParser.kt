package com.gardatia.core

import com.core.data.ResponseValidator

/**
 * Decides whether the card's answer to a command is content for the command's handler, or an
 * error.
 */
interface ResponseParser<T> : ResponseValidator<T>
