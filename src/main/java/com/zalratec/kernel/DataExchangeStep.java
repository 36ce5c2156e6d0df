/*
 * Builds the reply to a request that carries a data object list in a TagPayload. For list entries
 * that have no value in any of the three session stores, and that TagTable marks as
 * terminal-sourced with data-exchange permission, it asks the host synchronously for a value and
 * saves it to the terminal store. A TimeoutWatcher given this step runs during that loop. cancel
 * sets a volatile flag checked between requests and posts a CancelPayload message for the same
 * request. If not cancelled, each entry's value (or zeros) is handed with the running dolData to
 * Bytes.dispatch, and dolData is posted as a BytesPayload reply.
 */
package com.zalratec.kernel;

import com.zalratec.builders.BuilderRegistry;
import com.zalratec.bytes.ByteUtils;
import com.zalratec.bytes.Bytes;
import com.zalratec.callbacks.StepCallback;
import com.zalratec.data.TagDatabase;
import com.zalratec.dol.DolParser;
import com.zalratec.dol.DolValues;
import com.zalratec.exchange.DataExchangeBuilder;
import com.s.handlers.Bus;
import com.s.handlers.Terminal;
import com.zalratec.keys.ServiceKey;
import com.zalratec.logging.Logger;
import com.zalratec.messages.Message;
import com.zalratec.messages.MessageBuilder;
import com.zalratec.payloads.BytesPayload;
import com.zalratec.payloads.CancelPayload;
import com.zalratec.payloads.TagPayload;
import com.zalratec.steps.Step;
import com.zalratec.terminal.SdkProvider;
import com.zalratec.tlv.DataTag;
import com.zalratec.tlv.DolEntry;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.zalratec.tlv.TagIdList;
import com.billing.plans.TagInfo;
import com.billing.plans.TagTable;
import com.zalratec.util.Counters;

import java.util.ArrayList;
import java.util.List;

public final class DataExchangeStep implements Cancellable, Step {
    private Bus host;
    private TagDatabase sdkSession;
    /**
     * DOL entries parsed from the request's service tag in the first pass.
     */
    private List<DolEntry> pendingOrders;
    /**
     * Created anew on each start with the timeout read from the terminal store; its timer is
     * cancelled and purged after the exchange loop.
     */
    private TimeoutWatcher flow;

    /**
     * Volatile so a cancel from another thread is seen by the loop's check; reset to false after a
     * cancelled loop returns.
     */
    private volatile boolean cancelled;
    private ArrayList<DolEntry> eligibleOrders = new ArrayList<>();

    // Returns the first tag with a value from the three tag stores, or null.
    private Tag findTag(Bytes order) {
        if (order != null) {
            order.toHex();
        }
        // Tag bytes become the integer key that all three stores are searched with, in the order
        // terminal, card, then session.
        Integer encTag = ByteUtils.toInteger(order.toByteArray());

        Tag reqDataExchange = sdkSession.terminalStore().find(encTag);
        if (reqDataExchange != null && !reqDataExchange.value().isEmpty()) {
            return reqDataExchange;
        }

        Tag resDataExchange = sdkSession.cardStore().find(encTag);
        // Only the card-store lookup also guards against a null value before checking emptiness.
        if (resDataExchange != null && resDataExchange.value() != null && !resDataExchange.value().isEmpty()) {
            return resDataExchange;
        }

        Tag reqBlocking = sdkSession.sessionStore().find(encTag);
        if (reqBlocking != null && !reqBlocking.value().isEmpty()) {
            return reqBlocking;
        }

        return null;
    }

    @Override
    public final void cancel() {
        // The flag is set before posting, so the exchange loop stops before its next request even
        // if posting fails.
        cancelled = true;
        Bus bus = host;
        MessageBuilder builder = new MessageBuilder();
        // Relies on request set by start; the cancel message reuses its id, type and origin so it
        // can be matched to that request.
        builder.id = request.id();
        builder.type = request.type();
        builder.origin = request.origin();
        builder.payload = new CancelPayload();
        bus.post(builder.build());
    }

    private Terminal terminal;
    private List<Integer> terminalIds;
    private Logger sdkInfo = Logger.create("ContactlessReaderSdk::core", DataExchangeStep.class.getSimpleName(),
            "3.0.4");
    private StepCallback callback;
    /**
     * Request and callback are kept as fields so cancel can address the cancel message.
     */
    private Message request;

    public DataExchangeStep(Bus host) {
        this.host = host;
        cancelled = false;
    }

    @Override
    public final void start(final Message request, Terminal terminal, final StepCallback callback) {
        this.terminal = terminal;
        this.request = request;
        this.callback = callback;
        sdkSession = (TagDatabase) host.session();
        TagPayload build = (TagPayload) request.payload();
        Tag serviceTag = build.tag;
        final Tag tag = (DataTag) sdkSession.terminalStore().find(14647591);
        // The tag value's hex form is read as a base-16 long, e.g. value bytes 00 00 13 88 give
        // "00001388" and so 5000; with no stored tag the factory default is used.
        final long dataExchange = Long.parseLong(
                (tag == null ? (DataTag) TagFactory.createDefault(14647591) : tag).value().toHex(), 16);
        flow = new TimeoutWatcher(dataExchange, this);

        try {
            // Optional list of ids the host may be asked for; if absent, terminalIds stays null
            // and no exchange request is made.
            TagIdList serviceTerminals = (TagIdList) sdkSession.terminalStore().find(-16777202);

            if (serviceTerminals != null) {
                terminalIds = serviceTerminals.ids();
            }

            if (serviceTag != null) {
                pendingOrders = DolParser.parse(serviceTag.value());

                // Collect missing terminal-sourced tags that may be filled by data exchange.
                for (DolEntry order : pendingOrders) {
                    Bytes tid = order.tag();
                    Tag resBlocking = findTag(tid);

                    // Entries that already have a value anywhere, or that TagTable does not know,
                    // are not collected.
                    if (resBlocking == null) {
                        TagInfo tagInfo = TagTable.lookup(Integer.parseInt(tid.toHex(), 16));

                        if (tagInfo != null && tagInfo.source() == TagInfo.Source.TERMINAL) {
                            if (tagInfo.permissions().contains(TagInfo.Permission.DATA_EXCHANGE)) {
                                eligibleOrders.add(order);
                            }
                        }
                    }
                }

                // The builder is only required when at least one entry is eligible, so requests
                // needing no exchange work without it.
                if (!eligibleOrders.isEmpty()) {

                    SdkProvider provider = (CoreTerminal) terminal;
                    ServiceKey builderKey = provider.keys.dataExchangeBuilderKey();
                    if (!BuilderRegistry.builders.containsKey(builderKey)) {
                        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
                    }
                    DataExchangeBuilder ProcessorFactory = (DataExchangeBuilder) BuilderRegistry.builders.get(builderKey);

                    // The watcher runs only around the synchronous host.send calls below.
                    flow.start();

                    for (DolEntry item : eligibleOrders) {

                        // Checked before each request, so a cancel stops the remaining requests
                        // but not one already in flight.
                        if (cancelled) {
                            break;
                        }

                        Bytes rid = item.tag();

                        // Eligible entries whose id is not in terminalIds are skipped and stay
                        // missing.
                        if (terminalIds != null && terminalIds.contains(ByteUtils.toInteger(rid.toByteArray()))) {
                            Message dataExchange1 = ProcessorFactory.build(provider.keys.requestBuilderKey(), item.tag());
                            Bytes value = ((BytesPayload) host.send(dataExchange1).payload()).bytes;
                            // If the host returns no bytes, the tag's own bytes are saved as its
                            // value.
                            if (value == null) {
                                value = Bytes.wrap(item.tag().copyBytes());
                            }
                            // Saving to the terminal store lets findTag in the second pass return
                            // this value instead of zeros.
                            sdkSession.terminalStore().save(
                                    TagFactory.create(ByteUtils.toInteger(item.tag().toByteArray()), value.toByteArray()));
                        }
                    }

                    TimeoutWatcher manager = flow;
                    // The timer is stopped whether or not every eligible entry was requested.
                    manager.timer.cancel();
                    manager.timer.purge();

                    // On cancel no reply is posted, since cancel has already posted the cancel
                    // message for this request.
                    if (cancelled) {
                        cancelled = false;
                        return;
                    }
                }
            }

            if (serviceTag != null) {
                serviceTag.value().toHex();
            }

            Bytes dolData;
            if (serviceTag != null) {
                // The same list is parsed again, so entries filled by the exchange are now found.
                List<DolEntry> entries = DolParser.parse(serviceTag.value());
                dolData = Bytes.zeros(0);

                for (DolEntry order : entries) {
                    // Only the low 8 bits of the entry length are kept, giving 0 to 255, e.g.
                    // 0x106 becomes 6.
                    int orderType = order.length().intValue() & 0xFF;

                    Tag basicTag = findTag(order.tag());
                    if (basicTag == null) {
                        // Obfuscated static call on the DOL data with a zero-filled value.
                        Object[] args = {dolData, Bytes.zeros(orderType)};
                        int first = Counters.next();
                        int second = Counters.next();
                        Bytes.dispatch(args, -62334434, first, Counters.next(), 62334434, Counters.next(), second);
                        continue;
                    }
                    // Obfuscated static call on the DOL data with the tag value fitted to the entry length.
                    Object[] args = {dolData, DolValues.fit(basicTag.value(), orderType, basicTag.format())};
                    int first = Counters.next();
                    int second = Counters.next();
                    Bytes.dispatch(args, -62334434, first, Counters.next(), 62334434, Counters.next(), second);
                }

                dolData.toHex();
            } else {
                // Without a service tag the reply carries an empty byte array.
                dolData = Bytes.wrap(new byte[0]);
            }

            Bus bus = host;
            MessageBuilder builder = new MessageBuilder();
            // The reply carries the request's id, type and origin so the receiver can pair it with
            // the request.
            builder.id = request.id();
            builder.type = request.type();
            builder.origin = request.origin();
            builder.payload = new BytesPayload(dolData);
            bus.post(builder.build());

        } catch (Exception e) {
            // Errors from any stage, including the registry SecurityException and failed casts,
            // reach the callback rather than the caller.
            callback.onError(request, e);
        }
    }
}
