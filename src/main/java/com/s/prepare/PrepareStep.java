/*
 * Reads the stored value j from the session's transaction data and then calls next(), passing
 * control on without setting an outcome or changing the context's value.
 */
package com.s.prepare;

import com.s.chain.ChainNode;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.session.SessionData;
import com.s.values.StoredValue;

import org.jetbrains.annotations.NotNull;

public final class PrepareStep implements FlowHandler<SessionData> {
   @Override
   public final void execute(@NotNull TransactionContext context) {
      StoredValue storedValue = ((SessionData) context.value()).transactionData().j;
      context.next();
   }

   public void dispatch(ChainNode billingFlow, Object context) {
      FlowHandler.FlowDispatch.dispatch(this, billingFlow, (TransactionContext) context);
   }
}
