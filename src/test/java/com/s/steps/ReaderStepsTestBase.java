package com.s.steps;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.callbacks.Callback;
import com.s.context.ReaderContext;
import com.s.handlers.Bus;
import com.s.ids.Guid;
import com.s.messages.Logic;
import com.s.messages.ProcessMessageBuilder;
import com.s.registry.BuilderRegistry;
import com.s.requests.GetDataBuilder;
import com.s.store.StoreProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;

/** A bus holding the reader steps' stores and keeping what they send, their context and callback. */
abstract class ReaderStepsTestBase {
    final StoreProvider stores = new StoreProvider();
    final List<Logic> sent = new ArrayList<>();
    final List<String> ended = new ArrayList<>();
    final ReaderContext context = new ReaderContext(
            new ReaderContext.Identifiers(new Guid(), new Guid(), new Guid()), new ReaderContext.CardSession("card", null));
    final Bus bus = (Bus) Proxy.newProxyInstance(Bus.class.getClassLoader(), new Class<?>[] {Bus.class},
            (proxy, method, args) -> {
                if (method.getName().equals("getStores")) return stores;
                if (method.getName().equals("send")) sent.add((Logic) args[0]);
                return null;
            });
    final Callback callback = new Callback() {
        @Override public void resume(Object step) { ended.add("resume"); }
        @Override public void complete() { ended.add("complete"); }
    };

    ReaderStepsTestBase() {
        Address step = new Address(1, "step");
        Address process = new Address(2, "process");
        BuilderRegistry.BUILDERS.put(context.identifiers.processMessageBuilderId(), new ProcessMessageBuilder(step, process));
        BuilderRegistry.BUILDERS.put(context.identifiers.getDataBuilderId(), new GetDataBuilder(step, process));
    }

    @After
    public void unregister() {
        BuilderRegistry.BUILDERS.remove(context.identifiers.processMessageBuilderId());
        BuilderRegistry.BUILDERS.remove(context.identifiers.getDataBuilderId());
    }

    /** The tags of the last outcome sent. */
    TagMap lastOutcome() {
        return ((ProcessMessageBuilder.SessionPayload) sent.get(sent.size() - 1).body()).map;
    }

    static byte[] value(TagMap tags, int number) {
        Tag tag = tags.get(number);
        return tag == null ? null : tag.getPayload().getBytes();
    }
}
