/*
 * Looks up the payment account reference TLV in the built `TlvHolder` and then hands control to
 * the next handler in the chain.
 */
package com.lorlatec.datamapping;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;
import com.s.data.TlvHolder;

import org.jetbrains.annotations.NotNull;

public final class PaymentAccountReferenceHandler implements FlowHandler<TlvHolder> {
    private final int tagId = 29;

    @Override
    public final void execute(@NotNull TransactionContext context) {
        TlvHolder holder = (TlvHolder) context.built();
        As tag = As.PAYMENT_ACCOUNT_REFERENCE;
        Tlv tlv = holder.findTlv(tag.Build());
        // Content and length are read but not acted upon; the flow always continues.
        tlv.getContent();
        tlv.getLength();
        tag.Build();
        tlv.getLength();
        context.proceed();
    }

    public final void handle(Response pResponse, Object data) {
        // Delegates to the interface's default handling after casting `data` to
        // `TransactionContext`.
        FlowHandler.DefaultImpls.handle(this, pResponse, (TransactionContext) data);
    }
}
