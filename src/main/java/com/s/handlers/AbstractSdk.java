/*
 * Base class for a bus participant: the constructor registers the new instance with a Bus, and
 * each incoming message goes to the handler the subclass supplies. Each instance gets a self
 * address built from a fresh IdGenerator id, and register uses it as the type of the first message
 * it posts.
 */
package com.s.handlers;

import com.s.address.Address;
import com.s.address.IdGenerator;
import com.s.logging.Logger;
import com.s.loggers.Loggers;
import com.s.messages.Logic;
import com.s.routing.MessageHandler;

import java.util.List;

public abstract class AbstractSdk implements Sdk {
	public Bus bus;
	private DeliveryMode mode;
	private Address address;
	public Host host;
	private Address selfAddress;
	private Logger dispatcher;
	public MessageHandler router;
	private List<Address> children;
	
	public AbstractSdk(Bus bus, Address address, Host host, List<Address> children, DeliveryMode mode) {
		this.bus = bus;
		this.host = host;
		this.address = address;
		dispatcher = Loggers.of(this);
		// IdGenerator.initRandom must have run first, since nextId draws from the generator it
		// sets.
		selfAddress = new Address(IdGenerator.nextId(), "INIT");
		// createHandler runs during construction, so subclass fields are not yet set when it is
		// called.
		router = createHandler();
		this.children = children;
		
		// register runs before mode is assigned, so getMode returns null during registration.
		bus.register(this);
		
		if (this.children != null) {
			for (Address child : this.children) {
				// Each child is allowed to send to this part's address; a null list skips this
				// step.
				bus.allow(child, this.address);
			}
		}
		
		this.mode = mode;
	}
	
	public abstract MessageHandler createHandler();
	
	@Override
	public final void receive(Logic handler) {
		router.handle(handler);
	}
	
	@Override
	public final Address getSelfAddress() {
		return selfAddress;
	}
	
	@Override
	public final Address getAddress() {
		return address;
	}
	
	@Override
	public final DeliveryMode getMode() {
		return mode;
	}
}
