/*
 * Terminal step reached when SelectorStep does not route to confirmation: it records NO_CVM and
 * completes only if the rules mark CVM as supported and no-CVM as allowed. Otherwise it fails the
 * chain, since no step follows it there. A static counter also caches the runtime's total memory.
 */
package com.s.nocvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.chain.ChainNode;
import com.s.cvmrules.CvmRules;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class NoCvmStep implements FlowHandler<CvmRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      CvmRules result = (CvmRules) context.value();
      boolean cvmSupported = result.isCvmSupported;
      if (result.isCvmSupported && result.isNoCvmAllowed) {
         context.processingData().f = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0L, null, 4091, null);
         context.complete();
      } else {
         context.fail();
      }
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   // Re-reads the total memory only once every 9699185 calls.
   public static int nextMemory() {
      // The long total is clamped to Integer.MAX_VALUE before the int cast, so 3 GB of heap, for
      // example, is cached as 2147483647 rather than wrapping to a negative value.
      return cachedMemory = callCount++ % 9699185 == 0 ? (int)Math.min(Runtime.getRuntime().totalMemory(), Integer.MAX_VALUE) : cachedMemory;
   }

   public NoCvmStep() {
   }

   public static int callCount;
   public static int cachedMemory;
}
