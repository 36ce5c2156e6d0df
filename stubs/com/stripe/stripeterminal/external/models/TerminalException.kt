// Stand-in for the card-terminal SDK's TerminalException, the maker's, which is not to be had here.
package com.stripe.stripeterminal.external.models

class TerminalException(val errorMessage: String) : Exception(errorMessage)
