package com.sdk.tagcontext

import com.s.eb.TlvList
import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import com.talrolio.mpos.sdk.core.emv.tlv.As

/**
 * Builds the tag checks' context from the card's processing options data object list (PDOL): the
 * tags and lengths it requests, values still empty. A card that sent no PDOL requests nothing.
 */
class TagContextFactory : ValueGetter<TagContext> {
    override fun get(transactionContext: TransactionContext<TagContext>): TagContext =
        TagContext(TlvList(transactionContext.processingData()
            .e(As.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Build())?.content))
}
