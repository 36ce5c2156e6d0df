package com.sdk.reader

/** An event from the card reader that a transaction handles. */
interface ReaderEvent
