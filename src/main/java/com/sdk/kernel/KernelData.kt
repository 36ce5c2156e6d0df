package com.sdk.kernel

/** The data that the kernel keeps for the transaction it runs. */
interface KernelData
