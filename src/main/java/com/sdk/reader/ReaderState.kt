package com.sdk.reader

/** The card reader's state during a transaction. */
interface ReaderState
