package com.lorlatec.secure

/** Checks data read from the card before it is trusted. */
interface Validator<T> {
    fun isValid(value: T): Boolean
}
