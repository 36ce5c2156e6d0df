package com.s.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.address.Address;
import com.s.messages.Body;
import com.s.messages.Logic;
import com.s.messages.Message;
import com.s.messages.MessageBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MessageBusTest {
	private final Address terminal = new Address(1, "TERMINAL");
	private final Address kernel = new Address(2, "KERNEL");

	/** A part on the bus that keeps what it receives and, when asked, replies to the sender. */
	private static final class Part implements Sdk {
		final List<Logic> received = new CopyOnWriteArrayList<>();
		final CountDownLatch arrived;
		final Address address;
		Bus replyBus;

		Part(Address address, int expected) {
			this.address = address;
			arrived = new CountDownLatch(expected);
		}

		@Override
		public void receive(Logic logic) {
			received.add(logic);
			arrived.countDown();
			if (replyBus != null && logic.getSource() != address) {
				replyBus.send(message(address, logic.getSource()));
			}
		}

		@Override
		public Address getSelfAddress() {
			return new Address(0, "INIT");
		}

		@Override
		public Address getAddress() {
			return address;
		}

		@Override
		public DeliveryMode getMode() {
			return DeliveryMode.ASYNC;
		}
	}

	private static Message message(Address source, Address destination) {
		MessageBuilder builder = new MessageBuilder();
		builder.type = source;
		builder.source = source;
		builder.destination = destination;
		builder.body = new Body();
		return builder.build();
	}

	@Test
	public void echoedMessageReachesThePartAtItsDestination() throws Exception {
		MessageBus bus = new MessageBus(null);
		Part part = new Part(kernel, 2);
		bus.register(part);
		bus.allow(terminal, kernel);
		bus.start();
		Message sent = message(terminal, kernel);

		new EchoHandler(bus).handle(sent, null, null);

		assertTrue(part.arrived.await(5, TimeUnit.SECONDS));
		// The first delivery is the part's own start message, posted when it registered.
		assertEquals(kernel, part.received.get(0).getSource());
		assertSame(sent, part.received.get(1));
	}

	@Test
	public void exchangeGivesBackTheReplyOfTheDestination() throws Exception {
		MessageBus bus = new MessageBus(null);
		Part part = new Part(kernel, 2);
		part.replyBus = bus;
		bus.register(part);
		bus.allow(terminal, kernel);
		bus.start();

		Message reply = bus.exchange(message(terminal, kernel));

		assertEquals(kernel, reply.getSource());
		assertEquals(terminal, reply.getDestination());
	}

	@Test
	public void messageOnARouteNotAllowedIsRefused() {
		MessageBus bus = new MessageBus(null);
		bus.register(new Part(kernel, 1));
		try {
			bus.post(message(terminal, kernel));
			fail("A message on a route not allowed must be refused.");
		} catch (SecurityException expected) {
			assertTrue(expected.getMessage().startsWith("Security Incident"));
		}
	}
}
