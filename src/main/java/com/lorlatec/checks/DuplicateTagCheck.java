/*
 * Rejects card data with repeated tags. It joins the TLVs read from the card with those from the
 * processing data's m(). If every tag is distinct the context proceeds; otherwise it switches to
 * CARD_DATA_ERROR.
 */
package com.lorlatec.checks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.engine.AccountSwitcher;
import com.lorlatec.engine.ErrorType;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.k.Pipeline;
import com.lorlatec.records.CardReadData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Проверяет, что все ТЛВы из КДЛ имеют уникальные теги
 */
public final class DuplicateTagCheck implements FlowHandler<CardReadData> {

    @Override
    public final void execute(@NotNull TransactionContext context) {
        // Both sources are counted, so a tag that appears once in each list is also treated as a
        // duplicate.
        Iterable allTlvs = CollectionsKt.plus(((CardReadData) context.getData()).readTlvs, context.getProcessingData().m());

        List tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allTlvs, 10));
        for (Tlv tlv : (Iterable<Tlv>) allTlvs) {
            tags.add(tlv.getTag());
        }

        Set uniqueTags = new LinkedHashSet<>();
        List duplicatedTags = new ArrayList<>();
        for (String tag : (List<String>) tags) {
            if (!uniqueTags.add(tag)) {
                duplicatedTags.add(tag);
            }
        }

        // Only the sizes decide the outcome. Tags 9F02, 5A, 9F02 give 3 entries against 2 unique
        // ones, so the switch runs. Tags are compared as exact strings.
        if (tags.size() == uniqueTags.size()) {
            context.proceed();
        } else {
            AccountSwitcher.Defaults.switchTo(context, ErrorType.CARD_DATA_ERROR, null, false, 6);
        }
    }

    public final void process(Pipeline pipeline, Object o) {
        FlowHandler.Defaults.process(this, pipeline, (TransactionContext) o);
    }
}
