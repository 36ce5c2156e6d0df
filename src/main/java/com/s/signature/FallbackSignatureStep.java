/*
 * First step of CvmStep's chain when the primary eighth capability bit is clear. It matches
 * CvmSignatureStep but tests isSignatureFallback in place of isCvmFallbackToSignatureAllowed. When
 * that and isSignatureRequired are both true, it records SIGNATURE with an APPROVED_PLEASE_SIGN
 * prompt and completes; otherwise next() passes control to SelectorStep. A static counter also
 * caches the system uptime.
 */
package com.s.signature;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.chain.ChainNode;
import com.s.cvmrules.CvmRules;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class FallbackSignatureStep implements FlowHandler<CvmRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      CvmRules result = (CvmRules) context.value();
      boolean signatureFallback = result.isSignatureFallback;
      if (result.isSignatureFallback && result.isSignatureRequired) {
         ProcessingData data = context.processingData();
         UiRequest uiRequest = new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null);
         data.f = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, uiRequest, null, null, null, null, null, null, 0L, null, 4083, null);
         context.complete();
      } else {
         context.next();
      }
   }

   // Re-reads the uptime only once every 9034926 calls.
   public static int nextUptime() {
      // uptimeMillis returns a long and the cast keeps only its low 32 bits, so after about 24.8
      // days of uptime (2147483648 ms) the cached int turns negative.
      return cachedUptime = callCount++ % 9034926 == 0 ? (int)SystemClock.uptimeMillis() : cachedUptime;
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   public FallbackSignatureStep() {
   }

   public static int callCount;
   public static int cachedUptime;
}
