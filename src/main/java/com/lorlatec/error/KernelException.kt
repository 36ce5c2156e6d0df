package com.lorlatec.error

/**
 * A failure of the kernel while it reads card data, with what was being read in [message].
 */
class KernelException(message: String) : RuntimeException(message)
