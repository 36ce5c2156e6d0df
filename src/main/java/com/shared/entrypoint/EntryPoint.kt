package com.shared.entrypoint

/** The reader's entry point: the flow setup that starts a transaction's flows and hands it to the kernels. */
typealias EntryPoint = com.s.ae.FlowSetup
