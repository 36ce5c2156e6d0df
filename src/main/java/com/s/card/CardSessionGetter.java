/*
 * Supplies a child chain's value: a new CardSession built on each call from four parts of the
 * context's processing data.
 */
package com.s.card;

import com.lorlatec.session.CardSession;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

public final class CardSessionGetter implements ValueGetter {
   @Override
   public final Object get(TransactionContext context) {
      ProcessingData data = context.processingData();
      return new CardSession(data.s(), data.p(), data.q(), data.r());
   }

   public CardSessionGetter() {
   }
}
