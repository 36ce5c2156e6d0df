package com.s.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.address.Address;
import com.s.builders.ProcessMessageBuilders;
import com.s.fy.BillingProcessor;
import com.s.messages.Body;
import com.s.messages.Logic;
import com.s.messages.Message;
import com.s.messages.MessageBuilder;
import com.s.model.Handle;
import com.s.sdk.SdkProvider;
import com.s.types.ProcessorType;
import com.s.types.ProcessorTypes;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class ProcessMessageHandlerTest {
	private final Address terminal = new Address(1, "TERMINAL");
	private final Address kernel = new Address(2, "KERNEL");
	private final ProcessorType processor = new ProcessorType(ProcessorTypes.scope(), "contactless");
	private final BlockingQueue<Logic> atKernel = new LinkedBlockingQueue<>();
	private final AtomicInteger completions = new AtomicInteger();

	@After
	public void removeTheBuilder() {
		ProcessMessageBuilders.builders.remove(processor);
	}

	private MessageBus busWithKernel() {
		MessageBus bus = new MessageBus(null);
		bus.register(new Sdk() {
			// The bus greets every part it registers with a message from the part itself: not kept.
			@Override public void receive(Logic logic) { if (logic.getSource() != kernel) atKernel.add(logic); }
			@Override public Address getSelfAddress() { return kernel; }
			@Override public Address getAddress() { return kernel; }
			@Override public DeliveryMode getMode() { return DeliveryMode.ASYNC; }
		});
		bus.allow(terminal, kernel);
		bus.start();
		return bus;
	}

	private Message command(Body body) {
		MessageBuilder builder = new MessageBuilder();
		builder.type = terminal;
		builder.source = terminal;
		builder.destination = terminal;
		builder.body = body;
		return builder.build();
	}

	@Test
	public void processMessageOfTheProvidersProcessorGoesOutOnTheBus() throws Exception {
		MessageBus bus = busWithKernel();
		BillingProcessor toKernel = (type, body) -> {
			MessageBuilder builder = new MessageBuilder();
			builder.type = terminal;
			builder.source = terminal;
			builder.destination = kernel;
			builder.body = body;
			return builder.build();
		};
		ProcessMessageBuilders.builders.put(processor, toKernel);
		Body body = new Body();

		new ProcessMessageHandler(bus, new SdkProvider(new Handle("sdk"), processor), processor)
				.handle(command(body), null, completions::incrementAndGet);

		Logic delivered = atKernel.poll(5, TimeUnit.SECONDS);
		assertSame(body, delivered.body());
		assertEquals(1, completions.get());
	}

	@Test
	public void processorWithoutABuilderIsASecurityIncident() {
		MessageBus bus = busWithKernel();
		try {
			new ProcessMessageHandler(bus, new SdkProvider(new Handle("sdk"), processor), processor)
					.handle(command(new Body()), null, completions::incrementAndGet);
			fail("no builder is registered for the processor");
		} catch (SecurityException expected) {
			assertTrue(expected.getMessage().contains("ProcessMessageBuilder"));
		}
		assertEquals(0, completions.get());
		assertTrue(atKernel.isEmpty());
	}
}
