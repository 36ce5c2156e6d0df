/*
 * Chooses how the cardholder is verified from the card session's flags and configuration. With the
 * primary eighth capability bit set and online PIN supported, it marks the result flags and
 * records ONLINE_PIN directly. With that bit set but no online PIN, it runs CvmSignatureStep then
 * SelectorStep on CvmRules; without the bit, it runs FallbackSignatureStep then SelectorStep. Both
 * child chains get their rules from the same getter, a CvmRuleBuilder by default.
 */
package com.s.cvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.dn.ByteInfo;
import com.lorlatec.session.CardSession;
import com.s.chain.ChainNode;
import com.s.cvmrules.CvmRuleBuilder;
import com.s.cvmrules.CvmRules;
import com.s.ec.FlowHandler;
import com.s.flow.StepChain;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.s.selector.SelectorStep;
import com.s.signature.CvmSignatureStep;
import com.s.signature.FallbackSignatureStep;

import org.jetbrains.annotations.NotNull;

public final class CvmStep implements FlowHandler<CardSession> {
   private final ValueGetter<CvmRules> cvmRuleBuilder;

   @Override
   public final void execute(@NotNull TransactionContext context) {
      if (((CardSession) context.value()).capabilityFlags.hasPrimaryEighthFlag()) {
         if (((CardSession) context.value()).configuration.isOnlinePinSupported()) {
            ((CardSession) context.value()).resultFlags.secondaryInfo.set(ByteInfo.Bit.THIRD, true);
            context.processingData().f = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null, 4091, null);
            // This path calls next() where the other outcome-setting steps in these files call
            // complete(), and it builds no child chain.
            context.next();
            return;
         }

         StepChain signatureFlow = (new StepChain<CvmRules>()).then(new CvmSignatureStep()).then(new SelectorStep());
         context.buildChild(this.cvmRuleBuilder, signatureFlow);
         return;
      }

      StepChain fallbackFlow = (new StepChain<CvmRules>()).then(new FallbackSignatureStep()).then(new SelectorStep());
      context.buildChild(this.cvmRuleBuilder, fallbackFlow);
   }

   public CvmStep() {
      this(new CvmRuleBuilder());
   }

   private CvmStep(@NotNull ValueGetter<CvmRules> cvmRuleBuilder) {
      this.cvmRuleBuilder = cvmRuleBuilder;
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }
}
