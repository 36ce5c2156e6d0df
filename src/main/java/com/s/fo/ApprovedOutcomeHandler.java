/*
 * Finishes a transaction after approval. onTagsReceived looks in the received list for the first
 * tag of kind 132 that has a payload, and finishes with CARD_DATA_MISSING if there is none. If one
 * is found, the list goes into the read store and the session's saved tags and outcome tags go
 * into the data store. The flow then moves to the next transition, and an APPROVED outcome is
 * assembled that carries that tag plus an approval-data tag built from the string decode produces.
 * Status words are handed to the helper handler, parsing errors finish with PARSING_ERROR, and
 * createSession builds the outcome through the processor registered under the route's process key.
 */
package com.s.fo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.emv.TlvFlattener;
import com.billing.plans.OutcomeParameters2;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ApprovedOutcomeHandler extends BaseTransactionHandler {
    // Counters updated alongside the control flow; their values are never used for decisions outside decode.
    private static int decodeTick;
    private static int decodeTock = 1;
    private static int flowTick;
    private static int flowTock = 1;
    /**
     * Input characters to decode, one for each of the two positions that decode is asked for.
     */
    private static char[] cipherChars = {'\ub929', '\ue5b4'};
    /**
     * Passed unchanged to the combining call in decode for every position.
     */
    private static long cipherKey = -2248026989174679063L;
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core",
            ApprovedOutcomeHandler.class.getSimpleName(), "3.0.4");
    /**
     * Receives the whole status-word case; this handler does not finish the flow itself when
     * status bytes arrive.
     */
    private final StatusBytesHandler helper;

    @Override
    public final void onStatusBytes(short statusBytes) {
        int next = flowTick + 73;
        flowTock = next % 128;
        int parity = next % 2;
        // Hands on the billing message, the outcome session and the callback as they are.
        helper.handleMessage(billingMessage, outcomeSession, callback);
    }

    @Override
    public final void onTagsReceived(List<Tag> list) {
        // The search stops at the first tag whose kind is 132 and whose payload is non-null. For
        // example, with a kind-132 tag without a payload followed by one with a payload, the
        // second is chosen. An empty list leaves approvalTag null.
        Iterator<Tag> iterator = list.iterator();
        Tag approvalTag;
        do {
            if (!iterator.hasNext()) {
                approvalTag = null;
                break;
            }
            approvalTag = iterator.next();
        } while (approvalTag.kind() != 132 || approvalTag.getPayload() == null);
        if (approvalTag != null) {
            com.s.results.TagStore readStore = ((com.s.results.TransactionContext) connector.getContext()).readStore();
            readStore.putAll(list);
            // Tag 40709 is validated only when it and its payload are both present; its absence
            // does not stop approval.
            if (readStore.find(Integer.valueOf(40709)) != null && readStore.find(Integer.valueOf(40709)).getPayload() != null) {
                flowTock = (flowTick + 45) % 128;
                readStore.find(Integer.valueOf(40709)).getPayload().validate();
                flowTock = (flowTick + 45) % 128;
            }
            ((com.s.results.TransactionContext) connector.getContext()).dataStore().add(outcomeSession.savedTags);
            com.s.outcomesession.OutcomeSession session = outcomeSession;
            com.s.outcomesession.OutcomeStore outcomes = session.outcomes;
            OutcomeParameters2 outcomeKey = session.outcomeKey;
            TagMap outcomeTags = outcomes.tagsByKey.get(outcomeKey);
            ((com.s.results.TransactionContext) connector.getContext()).dataStore().add(outcomeTags);
            // The transition happens before the outcome is assembled and finished, so the callback
            // has already moved on when finish runs.
            callback.moveTo(outcomeSession.transitions.next());
            // Color.alpha(0) is 0, so seed is 31855. indexOf on empty text returns -1, so length
            // is 2. MeasureSpec.getMode(0) is 0, so offset is 0.
            char seed = (char) (Color.alpha(0) + 31855);
            int length = TextUtils.indexOf("", '0', 0) + 3;
            int offset = View.MeasureSpec.getMode(0);
            Object[] decodedOut = new Object[1];
            decode(seed, length, offset, decodedOut);
            // The decoded string is interned and parsed as hex, and its bytes become the payload
            // of tag 14647564.
            Tag approvalData = TagFactory.create(14647564,
                    com.s.date.ByteString.fromHex(((String) decodedOut[0]).intern()).toBytes());
            com.s.results.OutcomeBuilder builder = outcomeBuilder;
            builder.outcomeParams.setOutcome(com.s.emvcodes.Outcome.APPROVED);
            com.s.results.OutcomeAssembler assembler = builder.assembler;
            // The assembler has to receive the updated parameters before assemble, or it would
            // build from whatever params it held before.
            assembler.params = builder.outcomeParams;
            TagMap outcome = assembler.with(builder.userInterfaceData).assemble();
            outcome.add(approvalTag);
            outcome.add(approvalData);
            approvalData.getPayload().validate();
            // The same payload is also stored in accountStore under tag 150, so later steps
            // reading the account store see the approval data.
            accountStore.put(TagFactory.create(150, approvalData.getPayload()));
            approvalData.getPayload().validate();
            // This is the only finish call in the class that passes true.
            finish(outcome, true);
        } else {
            finish(outcomeBuilder.errorOutcome(com.s.emvcodes.ErrorCode.CARD_DATA_MISSING), false);
        }
    }

    public ApprovedOutcomeHandler(com.s.handlers.Bus bus, com.s.outcomesession.OutcomeSession outcomeSession,
                                  TlvFlattener flattener, StatusBytesHandler helper) {
        super(bus, flattener, outcomeSession);
        this.helper = helper;
    }

    // Decodes an obfuscated string from cipherChars into out[0], resolving its helpers reflectively.
    private static void decode(char seed, int length, int offset, Object[] out) {
        // Works in two passes over length positions. The first fills decoded with one long per
        // position from two reflective calls. The second casts each long to a char and joins the
        // chars into the result.
        try {
            com.s.ei.ByteCounter counter = new com.s.ei.ByteCounter();
            long[] decoded = new long[length];
            // counter.index is only zeroed in decode; each loop depends on the reflective "u" call
            // made with the counter to move it forward.
            counter.index = 0;
            Throwable e;
            while (true) {
                int position = counter.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        int charIndex = counter.index;
                        if (charIndex >= length) {
                            String result = new String(chars);
                            // out is the only channel for the result, since decode returns void.
                            decodeTock = (decodeTick + 115) % 128;
                            out[0] = result;
                            return;
                        }
                        // Each long is narrowed to a char, so only its low 16 bits survive.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            // The method is taken from the cache by id; on a miss, resolve is
                            // called with arguments computed from platform calls, and the method
                            // is then invoked statically.
                            Object method = com.s.runtime.MethodCache.get(-1647053979);
                            if (method == null) {
                                int nameLength = 50 - TextUtils.indexOf("", "", 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                float complexToFloat1 = TypedValue.complexToFloat(0);
                                method = com.s.runtime.MethodCache.resolve(nameLength,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 18086,
                                        917739936, false, "u", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            // Any failure in a reflective call leaves both loops and reaches the
                            // unwrapping at the end with e set.
                            e = e1;
                            break;
                        }
                        decodeTick = (decodeTock + 31) % 128;
                    }
                    break;
                }
                // The parity of decodeTock + 73 picks between two branches that differ only in how
                // the cipherChars index is formed.
                int step = decodeTock + 73;
                decodeTick = step % 128;
                int parity = step % 2;
                Class<Long> longType = long.class;
                Class<Integer> intType = int.class;
                if (parity != 0) {
                    // With offset 0, offset shifted by position is always 0, so this branch reads
                    // cipherChars[0] for every position.
                    char keyChar = cipherChars[offset << position];
                    Long keyValue;
                    try {
                        Object[] args = {(int) keyChar};
                        Object method = com.s.runtime.MethodCache.get(-1107033964);
                        if (method == null) {
                            method = com.s.runtime.MethodCache.resolve(22 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) (47212 - android.os.Process.getGidForName("")),
                                    View.combineMeasuredStates(0, 0) + 36014, 358902353, false, "s", new Class[]{intType});
                        }
                        keyValue = (Long) ((Method) method).invoke(null, args);
                        // Unboxing here makes a null result fail at once, inside the try, rather
                        // than later when the value is used.
                        keyValue.longValue();
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    long index = position;
                    long key = ApprovedOutcomeHandler.cipherKey;
                    long value;
                    try {
                        // The combining call receives the key value, the position, cipherKey and
                        // the seed in that order, and its Long result is the value stored for this
                        // position.
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = index;
                        args[0] = keyValue;
                        Object method = com.s.runtime.MethodCache.get(1984817597);
                        if (method == null) {
                            method = com.s.runtime.MethodCache.resolve((ViewConfiguration.getPressedStateDuration() >> 16) + 17,
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    77678 - TextUtils.indexOf("", "", 0), -584219784, false, "p",
                                    new Class[]{longType, longType, longType, intType});
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    decoded[position] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = com.s.runtime.MethodCache.get(-1647053979);
                        if (method == null) {
                            method = com.s.runtime.MethodCache.resolve(50 - TextUtils.indexOf("", "", 0),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    18086 - (ViewConfiguration.getJumpTapTimeout() >> 16), 917739936, false, "u",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                } else {
                    // With offset 0, this branch reads the character at the current position.
                    char keyChar = cipherChars[offset + position];
                    Long keyValue;
                    try {
                        Object[] args = {(int) keyChar};
                        Object method = com.s.runtime.MethodCache.get(-1107033964);
                        if (method == null) {
                            int nameLength = (android.os.Process.myPid() >> 22) + 23;
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = com.s.runtime.MethodCache.resolve(nameLength,
                                    (char) (47214 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    36014 - TextUtils.getTrimmedLength(""), 358902353, false, "s", new Class[]{intType});
                        }
                        keyValue = (Long) ((Method) method).invoke(null, args);
                        keyValue.longValue();
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    long index = position;
                    long key = ApprovedOutcomeHandler.cipherKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = index;
                        args[0] = keyValue;
                        Object method = com.s.runtime.MethodCache.get(1984817597);
                        if (method == null) {
                            int nameLength = Drawable.resolveOpacity(0, 0) + 17;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = com.s.runtime.MethodCache.resolve(nameLength,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    TextUtils.getTrimmedLength("") + 77678, -584219784, false, "p",
                                    new Class[]{longType, longType, longType, intType});
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    decoded[position] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = com.s.runtime.MethodCache.get(-1647053979);
                        if (method == null) {
                            method = com.s.runtime.MethodCache.resolve(50 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 18086, 917739936, false, "u",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
                break;
            }
            // Reflective invoke wraps failures of the target, so the underlying cause is thrown
            // when there is one and the reflection error itself when there is not.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final com.s.messages.Message createSession(TagMap tags, boolean success) {
        try {
            int next = flowTick + 21;
            flowTock = next % 128;
            com.s.types.MessageType processKey;
            com.s.builders.ProcessMessageBuilder builder;
            // Both branches make the same lookup and the same call; the parity of flowTick + 21
            // only decides which copy runs.
            if (next % 2 == 0) {
                processKey = outcomeSession.route.processKey();
                if (com.s.builders.BuilderRegistry.BUILDERS.containsKey(processKey)) {
                    builder = com.s.builders.BuilderRegistry.BUILDERS.get(processKey);
                    flowTock = (flowTick + 69) % 128;
                    // The outcome is built from the route's message type and not its source,
                    // unlike the read outcome in CardReadHandler.
                    return ((com.s.fy.BillingProcessor) builder).buildOutcome(outcomeSession.route.messageType(), tags, success);
                }
            } else {
                processKey = outcomeSession.route.processKey();
                if (com.s.builders.BuilderRegistry.BUILDERS.containsKey(processKey)) {
                    builder = com.s.builders.BuilderRegistry.BUILDERS.get(processKey);
                    flowTock = (flowTick + 69) % 128;
                    return ((com.s.fy.BillingProcessor) builder).buildOutcome(outcomeSession.route.messageType(), tags, success);
                }
            }
            // The exception is created reflectively; a failure of that call is unwrapped and thrown instead.
            try {
                Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                Class[] parameterTypes = {String.class};
                // Here the created exception is thrown inside the try, so the catch receives it
                // too. Because it was built with only a message, getCause is null and it is
                // rethrown unchanged.
                throw (Throwable) SecurityException.class.getDeclaredConstructor(parameterTypes).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onParsingError() {
        flowTick = (flowTock + 123) % 128;
        // The outcome carries only the error code; no data record is added first.
        finish(outcomeBuilder.errorOutcome(com.s.emvcodes.ErrorCode.PARSING_ERROR), false);
        flowTick = (flowTock + 25) % 128;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
