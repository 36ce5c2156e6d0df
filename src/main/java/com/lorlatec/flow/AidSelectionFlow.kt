package com.lorlatec.flow

/**
 * A step of the matching of a directory entry against a combination: it works on the entry's
 * record and hands it on by [FlowCallback.proceed] or passes over it by [FlowCallback.skip].
 */
interface AidSelectionFlow {
    fun process(callback: FlowCallback<Any?>, o: Any?)
}
