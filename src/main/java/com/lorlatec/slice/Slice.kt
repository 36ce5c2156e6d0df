package com.lorlatec.slice

import com.s.ec.TransactionContext
import com.s.pipeline.Sink

/**
 * The chain that runs a kernel step's context and hands it on to the next step, as the steps that
 * hand on by attach receive it.
 */
interface Slice : Sink<TransactionContext<*>>
