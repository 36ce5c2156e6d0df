package com.s.state

import com.s.recovery.RecoveryData

/**
 * The data a flow's checks read, made when they first read it.
 */
class FlowState(val recoveryData: Lazy<RecoveryData>)
