/*
 * Runs one application-selection step for a contactless reader session. While the session's
 * candidate list has pending entries, it takes the next candidate, builds request tags plus a tag
 * map holding the candidate's aid and bytes from a decoded string, sends SELECT_AID through the
 * reader's transceiver and moves the state machine along the session route. When the list is
 * empty, it stamps the shared outcome builder's record with the refreshed session time and builds
 * an EMPTY_CANDIDATE_LIST outcome. It hands that outcome to the processor registered for the
 * kernel id, posts the response on the bus and finishes the machine. Static counters kept in
 * 0..127 are stepped along both paths, and any throwable escapes unchecked through rethrow.
 */
package com.s.selection;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.builders.Builders;
import com.s.builders.OutcomeBuilder;
import com.s.builders.RequestBuilder;
import com.s.ei.CipherState;
import com.s.commands.Command;
import com.billing.plans.OutcomeParameters2;
import com.billing.plans.TagMap;
import com.s.date.UnixTime;
import com.s.flow.StateMachine;
import com.s.handlers.Bus;
import com.s.handlers.Session;
import com.s.handling.MessageHandler;
import com.s.ids.Identifier;
import com.s.invoke.MethodCache;
import com.s.logging.Logger;
import com.s.messages.Message;
import com.s.outcome.OutcomeReason;
import com.s.processing.Processor;
import com.s.processing.ProcessorRegistry;
import com.s.fy.BillingProcessor;
import com.s.transaction.CandidateList;
import com.s.transaction.SelectionSession;

import java.lang.reflect.Method;

public final class ApplicationSelectionHandler extends MessageHandler {
    /**
     * Counters that decodeString steps; the % 128 updates keep them in 0..127.
     */
    private static int scrambleA = 0;
    private static int scrambleB = 1;
    /**
     * longKey, xorKeyChar and intKey take part in the XOR that produces each output character at
     * the end of a decode step.
     */
    private static long longKey = 7558080831451617960L;
    private static char xorKeyChar = '\u5538';
    /**
     * Counters stepped by handleMessage in the empty-candidate path, also kept in 0..127 by % 128.
     */
    private static int stateIndex = 0;
    private static int seedState = 1;
    private static int intKey = -966993240;

    private final Logger logger = Logger.create("ContactlessReaderSdk::core",
            ApplicationSelectionHandler.class.getSimpleName(), "3.0.4");
    /**
     * Taken once from the bus's builders in the constructor, so every empty-list outcome from this
     * handler appends to the same record history.
     */
    private OutcomeBuilder builder;

    public ApplicationSelectionHandler(Bus bus) {
        super(bus);
        builder = ((Builders) bus.builders()).outcomeBuilder;

    }

    // Decodes an obfuscated string literal into output[0]; the cipher steps are resolved reflectively.
    private static void decodeString(String text, int shift, String keyA, char xorMask, String keyB, Object[] output) {
        try {
            // keyB becomes the second mixing array and keyA the first, so keyA needs at least one
            // char, keyB at least three, and index1/index2 must fall inside them.
            char[] keyChars = keyB != null ? keyB.toCharArray() : null;
            char[] keyAChars;
            if (keyA != null) {
                int next = scrambleA + 9;
                scrambleB = next % 128;
                if (next % 2 == 0) {
                    keyA.toCharArray();
                    throw null;
                }
                keyAChars = keyA.toCharArray();
            } else {
                keyAChars = null;
            }
            char[] textChars;
            if (text != null) {
                scrambleA = (scrambleB + 55) % 128;
                textChars = text.toCharArray();
            } else {
                textChars = null;
            }

            // Carries the running output index and a current char between the reflective steps;
            // the loop reads both back after each step.
            CipherState cipherState = new CipherState();
            int length = keyAChars.length;
            char[] mixA = new char[length];
            int length1 = keyChars.length;
            char[] mixB = new char[length1];
            // The steps write into mixA and mixB, so they work on copies of the key arrays.
            System.arraycopy(keyAChars, 0, mixA, 0, length);
            System.arraycopy(keyChars, 0, mixB, 0, length1);
            // Seeds the mixing state: the first mixA char is XORed with xorMask and the third mixB
            // char is offset by shift, so the same text decodes differently for other mask or
            // shift values.
            mixA[0] ^= xorMask;
            mixB[2] = (char) (mixB[2] + shift);
            int length2 = textChars.length;
            char[] result = new char[length2];
            int offset = 0;
            cipherState.index = offset;

            // Each pass writes result[index] and advances cipherState.index by exactly one, so the
            // output has the same length as text.
            while (cipherState.index < length2) {
                try {
                    // Each step method is fetched from MethodCache by a fixed key and loaded only
                    // when that lookup returns null, so later passes reuse the cached Method.
                    Object firstIndexMethod = MethodCache.get(-702177407);
                    if (firstIndexMethod == null) {
                        firstIndexMethod = MethodCache.load(20 - Drawable.resolveOpacity(0, 0),
                                (char) TextUtils.getOffsetBefore("", 0), 78136 - Color.green(0), 2101736772, false,
                                "x", new Class[]{Object.class});
                    }
                    // Derives from the cipher state the index used into mixB below.
                    int index1 = (Integer) ((Method) firstIndexMethod).invoke(null, new Object[]{cipherState});

                    Object secondIndexMethod = MethodCache.get(-754414476);
                    if (secondIndexMethod == null) {
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int nameLength = 28 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
                        char pidChar = (char) (android.os.Process.myPid() >> 22);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        secondIndexMethod = MethodCache.load(nameLength, pidChar,
                                59152 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                2020140721, false, "B", new Class[]{Object.class});
                    }
                    int index2 = (Integer) ((Method) secondIndexMethod).invoke(null, new Object[]{cipherState});

                    // Indexing by index % 4 means mixA must hold at least four chars.
                    int scaledA = mixA[cipherState.index % 4] * 32718;
                    char keyCharB = mixB[index1];
                    Object updateMethod = MethodCache.get(1195517659);
                    if (updateMethod == null) {
                        updateMethod = MethodCache.load(21 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) KeyEvent.normalizeMetaState(0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 46570, -333296610, false, "z",
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) updateMethod).invoke(null, new Object[]{cipherState, scaledA, (int) keyCharB});

                    int scaledB = mixA[index2] * 32718;
                    char keyCharA = mixB[index1];
                    Object mixMethod = MethodCache.get(570854193);
                    if (mixMethod == null) {
                        long elapsed = SystemClock.elapsedRealtimeNanos();
                        mixMethod = MethodCache.load(32 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                                (char) (48 - AndroidCharacter.getMirror('0')),
                                52972 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), -1989746188, false, "A",
                                new Class[]{int.class, int.class});
                    }
                    // The mixed char and the new current value are written back into mixB and mixA
                    // at index2, so each pass feeds state into the next.
                    char decoded = ((Character) ((Method) mixMethod).invoke(null, new Object[]{scaledB, (int) keyCharA})).charValue();
                    mixB[index2] = decoded;
                    char current = mixA[index2] = cipherState.current;

                    int pos = cipherState.index;
                    // The output char is current XOR the input char XOR constant parts of the
                    // keys; the casts keep only the low 16 bits.
                    long mixed = current
                            ^ textChars[pos]
                            ^ (longKey ^ 0x68e3b278c65cdaa8L);
                    int intermediate = (int) ((int) (intKey ^ 0x68e3b278c65cdaa8L) ^ mixed);
                    char finalChar = (char) (intermediate ^ (char) (int) (xorKeyChar ^ 0x68e3b278c65cdaa8L));

                    result[pos] = finalChar;
                    cipherState.index = pos + 1;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Returns through the caller-supplied one-element array rather than a return value.
            output[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void handleMessage(Message message, Session context, StateMachine machine) {
        try {
            // The session must be a SelectionSession; any other type fails here with
            // ClassCastException, which rethrow passes on.
            SelectionSession session = (SelectionSession) context;

            CandidateList candidateList = session.candidates;
            if (!candidateList.pending.isEmpty()) {
                // Removes the next candidate from pending and records it as selected before its
                // TagMap is looked up by that candidate.
                OutcomeParameters2 outcome2 = candidateList.next();

                session.selected = outcome2;
                TagMap outcome = session.candidates.tags.get(outcome2);
                // Tag 40709 is removed from the candidate's map before the map goes to the request
                // builder, which then sets that tag separately.
                if (outcome.containsTag(40709)) {
                    outcome.removeTag(40709);
                }
                outcome.getTagIds();

                Builders builders = (Builders) bus.builders();
                RequestBuilder requestBuilder = builders.requestBuilder();
                requestBuilder.setTags(outcome);
                requestBuilder.setTag(40709);
                TagMap tagMap = new TagMap();
                // The map sent with the command carries the selected aid under one key and, below,
                // the UnixTime bytes of the decoded string under another.
                tagMap.put(-16777209, session.selected.aid());

                int measuredState = View.combineMeasuredStates(0, 0);
                char xorMask = (char) (8027 - ExpandableListView.getPackedPositionType(0L));
                Object[] decoded = new Object[1];
                decodeString("\u7621\ua1b3", measuredState, "\u99c3\ua05c\u5b3e\u601f", xorMask, "\0\0\0\0", decoded);
                tagMap.put(-16777210, UnixTime.toBytes(((String) decoded[0]).intern()));

                Command buildState = Command.SELECT_AID;

                // The transceiver, session, kernel parameters and tag map are passed with
                // SELECT_AID to MessageHandler.sendCommand.
                sendCommand(buildState, session.reader.transceiver(), session, session.kernel.parameters(), tagMap);

                Identifier billingState = session.route.next();
                // The machine moves only when its current state id differs from the route's next
                // identifier.
                if (machine.current().id != billingState) {
                    machine.moveTo(session.route.next());
                }

            } else {
                UnixTime unixTime = session.unixTime;
                // The time is refreshed before it is stamped on the record, so the outcome carries
                // the moment the empty list was seen.
                unixTime.update();

                OutcomeBuilder builder3 = builder;

                OutcomeReason alwaysActive = OutcomeReason.EMPTY_CANDIDATE_LIST;
                // setTime must come before history.add so the history entry carries the new time;
                // build then produces the tag map for EMPTY_CANDIDATE_LIST.
                builder3.record.setTime(unixTime);
                builder3.history.add(builder3.record);
                TagMap builtTags = builder3.build(alwaysActive);

                Identifier state = session.kernel.id();
                // With no processor registered for the kernel id, a SecurityException with a fixed
                // message is thrown and leaves through rethrow.
                if (!ProcessorRegistry.processors.containsKey(state)) {
                    int next3 = seedState + 1;
                    stateIndex = next3 % 128;
                    try {
                        Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                        Class[] types = {String.class};
                        throw (Throwable) SecurityException.class.getDeclaredConstructor(types).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int next = seedState + 93;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    Processor factory = ProcessorRegistry.processors.get(state);
                    throw null;
                }

                Processor factory = ProcessorRegistry.processors.get(state);
                seedState = (stateIndex + 3) % 128;

                // The registered processor must be a BillingProcessor, or the cast throws.
                BillingProcessor processor = (BillingProcessor) factory;

                Message response = processor.process(session.kernel.parameters(), builtTags, false);

                // The response is posted before finish() so it is on the bus when the machine
                // ends.
                bus.post(response);

                int next2 = stateIndex + 39;
                seedState = next2 % 128;

                machine.finish();

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables pass without
        // a throws clause; the RuntimeException return type lets callers write throw rethrow(e) to
        // end a block.
        throw (T) thrown;
    }
}
