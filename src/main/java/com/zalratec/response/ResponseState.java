package com.zalratec.response;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.apdu.ResponseApdu;
import com.s.handlers.Bus;
import com.s.parsing.TlvParser;
import com.s.tlv.TlvData;
import com.zalratec.data.DataBuffer;
import com.zalratec.emv.CvmFactory;
import com.zalratec.emvcodes.ErrorDetail;
import com.zalratec.handlers.Context;
import com.zalratec.messages.Message;
import com.zalratec.outcome.TagStore;
import com.zalratec.outcome.TagStoreProvider;
import com.zalratec.statemachine.State;
import com.zalratec.statemachine.StateMachine;
import com.zalratec.tlv.Component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A state that takes the card's answer to a command. No answer is a level-1 error
 * ({@link #onTryAgain}); a status word other than 9000 goes to {@link #onSelectNext}; an answer
 * that does not parse to {@link #onParsingError}; else its objects go to {@link #onTagsReceived}:
 * a format-1 answer (tag 80) is the Application Interchange Profile (82, its first two bytes) and
 * the Application File Locator (94, the rest), a format-2 answer (tag 77) holds its objects.
 * The kernel's data store (the host's) is read through {@link #tags}, {@link #accountStore} and
 * written through {@link #connector}.
 */
public abstract class ResponseState extends State {
    private static final int FORMAT_1 = 0x80;
    private static final int FORMAT_2 = 0x77;
    private static final int AIP = 0x82;
    private static final int AFL = 0x94;

    private final CvmFactory cvmFactory;
    protected final TagStore tags;
    protected final TagStore accountStore;
    protected final TagStore connector;
    protected OutcomeBuild pendingBuild;
    protected Context currentTerminal;
    private StateMachine stateMachine;

    protected ResponseState(Bus bus, CvmFactory cvmFactory) {
        super(bus);
        this.cvmFactory = cvmFactory;
        TagStore store = ((TagStoreProvider) bus.getHost().services()).getTagStore();
        this.tags = store;
        this.accountStore = store;
        this.connector = store;
    }

    @Override
    public final void start(Message response, Context context, StateMachine stateMachine) {
        this.currentTerminal = context;
        this.stateMachine = stateMachine;
        this.pendingBuild = new OutcomeBuild(response.handle, response.getStore());
        DataBuffer answer = response.data();
        if (answer == null) {
            onTryAgain(ErrorDetail.TRANSMISSION_ERROR);
            return;
        }
        byte[] bytes = answer.toBytes();
        if (bytes.length < 2) {
            onParsingError();
            return;
        }
        ResponseApdu apdu = new ResponseApdu(bytes);
        if (!apdu.isSuccess()) {
            onSelectNext(apdu.statusWord());
            return;
        }
        List<Component> components;
        try {
            components = parse(apdu.data);
        } catch (Exception e) {
            components = null;
        }
        if (components == null) {
            onParsingError();
        } else {
            onTagsReceived(components);
        }
    }

    // The answer's objects, or null when it is not one format-1 or format-2 template.
    private static List<Component> parse(byte[] body) throws Exception {
        List<Tag> top = TlvParser.parseList(new TlvData(body), null);
        if (top.size() != 1) {
            return null;
        }
        Tag template = top.get(0);
        byte[] value = template.value().toByteArray();
        List<Component> components = new ArrayList<>();
        if (template.getNumber() == FORMAT_1) {
            if (value.length < 2 || (value.length - 2) % 4 != 0) {
                return null;
            }
            components.add(Component.of(AIP, Arrays.copyOf(value, 2)));
            components.add(Component.of(AFL, Arrays.copyOfRange(value, 2, value.length)));
            return components;
        }
        if (template.getNumber() == FORMAT_2) {
            for (Tag child : template.getChildren()) {
                components.add(Component.of(child.getNumber(), child.value().toByteArray()));
            }
            return components;
        }
        return null;
    }

    /** Ends the run: when completed, with the message that hands the data on to processing; else with the outcome given. */
    protected final void finish(Message outcome, boolean completed) {
        if (completed) {
            TagMap data = pendingBuild.data;
            stateMachine.finish(createSession(data, cvmFactory.isPin(data)), true);
        } else {
            stateMachine.finish(outcome, false);
        }
    }

    public abstract void onSelectNext(short statusWord);

    public abstract void onParsingError();

    public abstract void onTryAgain(com.zalratec.emvcodes.ErrorDetail error);

    public abstract void onTagsReceived(List<Component> tags);

    public abstract Message createSession(TagMap tags, boolean isPIN);
}
