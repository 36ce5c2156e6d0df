// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.logwriter

/** Writes log lines. */
interface LogWriter
