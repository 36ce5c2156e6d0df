package com.shared.card

/** The card command sender that a reader initializer makes when it is given none. */
class DefaultCardCommandSender : CardCommandSender
