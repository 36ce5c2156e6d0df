/*
 * Gate in the CVM child flow: it stops the chain unless the built data has a tertiary TLV with
 * non-null content.
 */
package com.lorlatec.cvmsteps;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class TertiaryTlvHandler implements FlowHandler<CvmTlvData> {

    @Override
    public final void execute(@NotNull TransactionContext context) {
        Tlv tlv = ((CvmTlvData) context.built()).tertiaryTlv;
        // A missing TLV and a TLV with null content are treated alike, since both reduce to `null`
        // here and stop the flow. `OnlineCryptogramHandler` therefore runs only when content is
        // present.
        if ((tlv != null ? tlv.getContent() : null) == null) {
            context.stop();
            return;
        }
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
