/*
 * Middle step of the confirmation chain: when signature is both supported and allowed, it sets
 * SIGNATURE as the outcome and completes. Otherwise next() passes control to the confirmation-code
 * fallback step.
 */
package com.s.confirmationsteps;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.chain.ChainNode;
import com.s.confirmationrules.ConfirmationRules;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class SignatureStep implements FlowHandler<ConfirmationRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      ConfirmationRules result = (ConfirmationRules) context.value();
      boolean signatureSupported = result.isSignatureSupported;
      if (result.isSignatureSupported && result.isSignatureAllowed) {
         // The new outcome replaces whatever the processing data's f field held; no UI request is
         // attached here, unlike in the CVM signature steps.
         context.processingData().f = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, null, null, null, null, null, null, null, 0L, null, 4091, null);
         context.complete();
      } else {
         context.next();
      }
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   public SignatureStep() {
   }
}
