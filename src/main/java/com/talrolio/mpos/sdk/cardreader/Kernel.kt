package com.talrolio.mpos.sdk.cardreader

/** A contactless kernel, by the kernel id it is registered under: what a flow setup hands the selected application to. */
typealias Kernel = com.s.kernel.KernelHandler
