/*
 * Last step of the confirmation chain: it accepts confirmation-code verification when the rules
 * allow CCV, require no CVM and leave fallback enabled, and otherwise ends the flow as CVM_FAILED.
 * It also carries a static, counter-driven cache of the process uid.
 */
package com.s.confirmationsteps;

import android.os.Process;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.dn.ByteInfo;
import com.s.chain.ChainNode;
import com.s.confirmationrules.ConfirmationRules;
import com.s.flow.FlowEnd;
import com.s.ec.FlowHandler;
import com.s.flow.FlowResult;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class ConfirmationCodeFallbackStep implements FlowHandler<ConfirmationRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      ConfirmationRules result = (ConfirmationRules) context.value();
      boolean ccvAllowed = result.isCcvAllowed;
      if (result.isCcvAllowed && result.isNoCvmRequired && !result.isFallbackDisabled) {
         context.processingData().f = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
         context.complete();
      } else {
         // The eighth bit of the secondary entry is set first, so that flag is already set when
         // the flow finishes with CVM_FAILED.
         context.processingData().r().secondaryInfo.set(ByteInfo.Bit.EIGHTH, true);
         FlowEnd.Defaults.finish(context, FlowResult.CVM_FAILED, null, false, 6);
      }
   }

   // Re-reads the uid only once every 5652453 calls.
   public static int nextUid() {
      // callCount starts at 0, so the first call reads the uid; calls 2 to 5652453 return the
      // cached value, and call 5652454 reads it again.
      return cachedUid = callCount++ % 5652453 == 0 ? Process.myUid() : cachedUid;
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   public ConfirmationCodeFallbackStep() {
   }

   public static int callCount;
   public static int cachedUid;
}
