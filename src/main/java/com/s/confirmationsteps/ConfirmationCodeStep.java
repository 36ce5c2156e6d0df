/*
 * First step of the confirmation chain: if the rules say CCV is supported and was not performed
 * and failed, it records confirmation-code verification as the outcome and completes. Otherwise it
 * hands the same rules to the signature step through next().
 */
package com.s.confirmationsteps;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.chain.ChainNode;
import com.s.confirmationrules.ConfirmationRules;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class ConfirmationCodeStep implements FlowHandler<ConfirmationRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      ConfirmationRules result = (ConfirmationRules) context.value();
      boolean ccvSupported = result.isCcvSupported;
      // A CCV that was performed and failed blocks this path even when CCV is supported, leaving
      // signature or the fallback step to decide.
      if (result.isCcvSupported && !result.isCcvPerformedAndFailed) {
         context.processingData().f = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
         context.complete();
      } else {
         context.next();
      }
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   public ConfirmationCodeStep() {
   }
}
