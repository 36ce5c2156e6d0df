package com.sdk.session

/** The state of the session with the card during a transaction. */
interface SessionState
