/*
 * Turns the card's application file locator into read-record parameters. getCheckedTlv supplies
 * the stored AFL TLV, or a newly built one with the AFL tag. check splits the content into
 * fixed-length entries, stores them in CardReadData and then defers to the base check.
 * onCheckPassed marks the card read, asks the UI to show the remove-card message and finishes the
 * context.
 */
package com.lorlatec.checks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.check.TlvCheck;
import com.s.ec.TransactionContext;
import com.lorlatec.records.CardReadData;
import com.lorlatec.records.ReadRecordParameter;
import com.lorlatec.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplicationFileLocatorCheck extends TlvCheck<CardReadData> {
    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }

    @Override
    @NotNull
    public final String getName() {
        return "ApplicationFileLocatorCheck";
    }

    @Override
    @NotNull
    public final Tlv getCheckedTlv(@NotNull TransactionContext<CardReadData> context) {
        Tlv aflTlv = context.getData().aflTlv;
        // When no AFL was stored, a freshly built TLV with the AFL tag is returned, so check
        // always receives a non-null Tlv.
        return aflTlv == null ? new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.As.APPLICATION_FILE_LOCATOR_AFL.Build(), null, 0, 0, 14, null) : aflTlv;
    }

    @Override
    public final void check(@NotNull Tlv tlv, @NotNull TransactionContext<CardReadData> context) {
        CardReadData data = context.getData();
        final AflFormat format = data.aflFormat;
        byte[] content = tlv.getContent();
        List parameters;
        if (content != null) {
            // entryLength must be positive; a value of zero makes this division throw
            // ArithmeticException.
            ArrayList entries = new ArrayList<>(content.length / format.entryLength);
            parameters = entries;
            // one AFL entry every entryLength bytes
            int completeLength = content.length - content.length % format.entryLength;
            IntProgression progression = RangesKt.step(RangesKt.until(0, completeLength), format.entryLength);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            // Content shorter than one entry gives an empty range (first 0, last -1), so the loop
            // is skipped and the list stays empty.
            if (step >= 0 ? first <= last : first >= last) {
                while (true) {
                    int shortFileIndicator = ByteUtils.toUnsigned(content[first]) >> format.sfiShift;
                    // & binds tighter than |, so the low bits are masked first and then
                    // referenceFlags are set. The record offsets must be below entryLength to keep
                    // every read inside the array.
                    int referenceControlParameter = ByteUtils.toUnsigned(content[first]) & format.referenceMask | format.referenceFlags;
                    int startRecord = ByteUtils.toUnsigned(content[format.startRecordOffset + first]);
                    int endRecord = ByteUtils.toUnsigned(content[format.endRecordOffset + first]);
                    int odaRecordsCount = ByteUtils.toUnsigned(content[format.odaCountOffset + first]);
                    entries.add(new ReadRecordParameter(referenceControlParameter, startRecord, endRecord, shortFileIndicator, odaRecordsCount));
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
        } else {
            parameters = CollectionsKt.emptyList();
        }
        // The list is stored before super.check runs, so the parameters are already in the data
        // when the base check continues.
        data.readRecordParameters = parameters;
        super.check(tlv, context);
    }

    @Override
    public final void onCheckPassed(@Nullable Tlv tlv, @NotNull TransactionContext<CardReadData> context) {
        // The steps run in this order: mark the card read, notify the UI, then finish the context.
        context.markCardRead();
        context.getUiHandler().send(context, new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null, 124, null));
        context.finish();
    }
}
