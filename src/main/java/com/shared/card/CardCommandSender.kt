package com.shared.card

/** The sender of the kernel's commands to the card that the reader provider hands out (its card). */
interface CardCommandSender
