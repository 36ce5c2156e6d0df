/*
 * Runs after the first step of CvmStep's child chain hands control on, and picks the next child
 * chain. When the rules allow both online PIN and fallback, it starts ConnectFlow on a fresh
 * CardSession. Otherwise it starts NoCvmStep on the same CvmRules, wrapped in a ConstantGetter so
 * the value passes through unchanged.
 */
package com.s.selector;

import com.s.card.CardSessionGetter;
import com.s.chain.ChainNode;
import com.s.confirmation.ConnectFlow;
import com.s.cvmrules.CvmRules;
import com.s.flow.ConstantGetter;
import com.s.ec.FlowHandler;
import com.s.flow.StepChain;
import com.s.ec.TransactionContext;
import com.s.nocvm.NoCvmStep;

import org.jetbrains.annotations.NotNull;

public final class SelectorStep implements FlowHandler<CvmRules> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      CvmRules cvmBuilder = (CvmRules) context.value();
      boolean onlinePinEnabled = cvmBuilder.isOnlinePinAllowed;
      boolean fallbackEnabled = cvmBuilder.isFallbackEnabled;
      // Both flags are needed; online PIN allowed alone still routes to NoCvmStep.
      if (onlinePinEnabled && fallbackEnabled) {
         context.buildChild(new CardSessionGetter(), (new StepChain()).then(new ConnectFlow()));
      } else {
         context.buildChild(new ConstantGetter(context.value()), (new StepChain()).then(new NoCvmStep()));
      }
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   public SelectorStep() {
   }
}
