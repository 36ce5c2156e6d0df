/*
 * Runs confirmation-based cardholder verification: execute builds a three-step chain and starts it
 * as a child of the context, with ConfirmationRules from the strategy getter as the chain's value.
 * Each step either records an outcome and completes or passes to the next step. Confirmation code
 * is therefore tried before signature, and the fallback step ends the chain on both of its
 * branches.
 */
package com.s.confirmation;

import com.s.chain.ChainNode;
import com.s.confirmationrules.ConfirmationRuleBuilder;
import com.s.confirmationrules.ConfirmationRules;
import com.s.confirmationsteps.ConfirmationCodeFallbackStep;
import com.s.confirmationsteps.ConfirmationCodeStep;
import com.s.confirmationsteps.SignatureStep;
import com.s.ec.FlowHandler;
import com.s.flow.StepChain;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

public final class ConnectFlow implements FlowHandler<Object> {
   private final ValueGetter<ConfirmationRules> strategyFlow;

   @Override
   public final void execute(@NotNull TransactionContext context) {
      StepChain insertFlow = (new StepChain<ConfirmationRules>()).then(new ConfirmationCodeStep()).then(new SignatureStep()).then(new ConfirmationCodeFallbackStep());
      context.buildChild(this.strategyFlow, insertFlow);
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }

   private ConnectFlow(@NotNull ValueGetter<ConfirmationRules> strategyFlow) {
      this.strategyFlow = strategyFlow;
   }

   public ConnectFlow() {
      this(new ConfirmationRuleBuilder());
   }
}
