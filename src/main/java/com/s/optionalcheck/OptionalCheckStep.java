/*
 * Flow step that updates the stored TLV entries of the optional check rules from the transaction's
 * TLVs, then continues the flow.
 */
package com.s.optionalcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.checks.OptionalCheckRule;
import com.s.checks.OptionalCheckRules;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;
import com.s.eb.TlvEntry;
import com.lorlatec.tlvfilter.LengthFilter;
import com.s.validation.TlvValidator;

import org.jetbrains.annotations.NotNull;

public final class OptionalCheckStep implements FlowHandler<Object> {
    // Copies the content of every rule's TLV that passes its length check into the stored entry.
    @Override
    public void execute(@NotNull TransactionContext context) {
        for (OptionalCheckRule rule : OptionalCheckRules.rules) {
            Tlv tlv = context.transactionData().findTlv(rule.tag);
            // A missing tag is replaced by a placeholder Tlv built from the rule's tag, so it
            // still runs through the length filter like a tag that was found.
            if (tlv == null) tlv = new Tlv(rule.tag, null, 0, 0, 14, null);
            TlvValidator filter = new TlvValidator(new LengthFilter(rule.length), "OptionalCheckStep");
            boolean isValid = filter.validate(tlv);
            if (isValid) {
                TlvEntry entry = context.transactionData().tlvStore().find(rule.tag);
                // Rules whose tag has no entry in the store are skipped without error.
                if (entry != null) entry.setValue(tlv.getContent());
            }
        }
        // Reached whatever the validation results, so failed checks never stop the flow here.
        context.next();
    }

    public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
}
