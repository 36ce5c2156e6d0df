package com.sdk.reader

/** A condition of the card reader that a transaction can ask about. */
interface ReaderCondition
