package com.gardatia.getdata

/** The data a GET DATA command read, wiped once used: the kernel's ClearableBytes, which BytesHandler gives. */
typealias ClearableBytes = com.s.ac.ClearableBytes
