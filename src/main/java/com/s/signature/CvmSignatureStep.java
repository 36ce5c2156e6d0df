/*
 * First step of CvmStep's chain when the primary eighth capability bit is set without online PIN
 * support. If the rules allow fallback to signature and require a signature, it records SIGNATURE
 * together with an APPROVED_PLEASE_SIGN UI request and completes. Otherwise next() hands the rules
 * to SelectorStep.
 */
package com.s.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.chain.ChainNode;
import com.s.cvmrules.CvmRules;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class CvmSignatureStep implements FlowHandler<CvmRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      CvmRules result = (CvmRules) context.value();
      boolean fallbackAllowed = result.isCvmFallbackToSignatureAllowed;
      if (result.isCvmFallbackToSignatureAllowed && result.isSignatureRequired) {
         ProcessingData data = context.processingData();
         UiRequest uiRequest = new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null);
         // The UI request is passed into the outcome, and the integer argument here is 4083, where
         // outcomes built without a UI request pass 4091.
         data.f = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, uiRequest, null, null, null, null, null, null, 0L, null, 4083, null);
         context.complete();
      } else {
         context.next();
      }
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   public CvmSignatureStep() {
   }
}
