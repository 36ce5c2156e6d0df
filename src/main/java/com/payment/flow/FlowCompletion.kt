package com.payment.flow

import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** The end of a step whose work is done: it shows its status message, if it has one, and the flow goes on. */
object FlowCompletion {
    /**
     * Each set bit of [defaults] makes the argument at that position (1 resId, 2 identifier, 4 multi)
     * take its default: no message, none named, shown alone.
     */
    @JvmStatic
    fun complete(context: TransactionContext<*>, resId: Int, identifier: UiRequest.MessageIdentifier?, multi: Boolean, defaults: Int) {
        if (defaults and 1 == 0) {
            context.showMessage(resId, if (defaults and 2 != 0) null else identifier, defaults and 4 == 0 && multi)
        }
        context.proceed()
    }
}
