/*
 * Routes Logic messages between registered Sdk instances by address, first mapping each
 * destination through aliases. send takes one of three paths: it completes a waiting request,
 * delivers straight to a SYNC part on the calling thread, or posts to the target's mailbox if the
 * route table allows it. sendAndWait records a RequestKey in pending and blocks on the resolved
 * destination address until a reply clears that key and stores a Response.
 */
package com.s.handlers;

import com.s.address.Address;
import com.s.logging.Logger;
import com.s.loggers.Loggers;
import com.s.messages.Body;
import com.s.messages.Logic;
import com.s.messages.MessageBuilder;
import com.s.routing.RouteTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageBus implements Bus {
	private final Logger dispatcher = Loggers.of(this);
	private HashMap<Address, Mailbox> mailboxes = new HashMap<>();
	// Maps an address to the address that stands in for it.
	private HashMap<Address, Address> aliases = new HashMap<>();
	/**
	 * Keys pair the waiting address with the address that owes the reply; responses keeps each
	 * reply until it is collected.
	 */
	private List<RequestKey> pending = new ArrayList<>();
	private Map<RequestKey, Response> responses = new HashMap<>();
	private HashMap<Address, Sdk> sdkByAddress = new HashMap<>();
	private Host host;
	private RouteTable router;
	
	@Override
	public final Logic send(Logic logic) {
		logic.check();
		
		// A message whose resolved destination and source match a pending key counts as a reply.
		// Example: A waits on B, so pending holds (A, B); B's reply to A builds (A, B) here and
		// completes the wait.
		if (pending.contains(new RequestKey(aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination(), logic.getSource()))) {
			responses.put(new RequestKey(aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination(), logic.getSource()), new Response(logic));
			Address poolAddr = aliases.get(logic.getSource()) != null ? aliases.get(logic.getSource()) : logic.getSource();
			
			// Locking the same resolved address that sendAndWait waits on makes notifyAll legal
			// and lets it reach that waiter.
			synchronized (poolAddr) {
				pending.remove(new RequestKey(aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination(), logic.getSource()));
				
				Address address = aliases.get(logic.getSource()) != null ? aliases.get(logic.getSource()) : logic.getSource();
				
				address.notifyAll();
			}
			
			return null;
		}
		
		// If no part is registered at the resolved destination, get returns null and this line
		// throws a NullPointerException.
		if (sdkByAddress.get(aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination()).getMode() == DeliveryMode.SYNC) {
			// A reply sent back while the part takes the message is kept and given back, unless a sendAndWait waits for it.
			RequestKey replyKey = new RequestKey(logic.getSource(), aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination());
			// When a sendAndWait already holds this key, the reply must stay in responses for it,
			// so the key is neither added nor removed here.
			boolean awaited = pending.contains(replyKey);
			if (!awaited) {
				pending.add(replyKey);
			}
			// SYNC parts run on the caller's thread and skip the route check below.
			sdkByAddress.get(aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination()).receive(logic);
			if (awaited) {
				return null;
			}
			pending.remove(replyKey);
			// Null when the part sent no reply during receive.
			Response reply = responses.remove(replyKey);
			
			return reply == null ? null : reply.message;
		}
		
		// Other delivery needs an allowed route from the source to the resolved destination;
		// otherwise a SecurityException is thrown.
		if (router.isAllowed(logic.getSource(), aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination())) {
			mailboxes.get(aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination()).post(logic);
			
			return null;
		}
		
		try {
			throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : Cannot send Message to the Process.");
		}
		
		catch (Throwable e) {
			Throwable cause = e.getCause();
			
			throw rethrow(cause != null ? cause : e);
		}
	}
	
	@Override
	public final void start() {
		mailboxes.values().forEach(Mailbox::start);
	}
	
	@Override
	public final Logic sendAndWait(Logic logic) throws InterruptedException {
		Address poolAddr = aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination();
		
		synchronized (poolAddr) {
			RequestKey key = new RequestKey(logic.getSource(), aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination());
			
			// The key is added before send, so a SYNC part that replies during send finds it
			// pending.
			pending.add(key);
			send(logic);
			
			// Rechecking the key guards against spurious wakeups.
			while (pending.contains(new RequestKey(logic.getSource(), aliases.get(logic.getDestination()) != null ? aliases.get(logic.getDestination()) : logic.getDestination()))) {
				poolAddr.wait();
			}
			
			// The reply path stores the response before it removes the key, so it is present here.
			Logic response = responses.get(key).message;
			
			responses.remove(key);
			
			return response;
		}
	}
	
	@Override
	public final void alias(Address pool, Address box) {
		// Only one alias level is followed when an address is resolved.
		aliases.put(pool, box);
	}
	
	@Override
	public final void allow(Address a, Address b) {
		router.allow(a, b);
	}
	
	public MessageBus(Host host) {
		this.host = host;
		router = new RouteTable();
	}
	
	@Override
	public final Host getHost() {
		return host;
	}
	
	@Override
	public final void register(Sdk sdk) {
		// Registering again at the same address replaces the earlier part and mailbox.
		sdkByAddress.put(sdk.getAddress(), sdk);
		
		Mailbox mailbox = new Mailbox(sdk);
		
		MessageBuilder mgs = new MessageBuilder();
		
		// The first queued message carries the part's self address as its type and goes from the
		// part to itself.
		mgs.type = sdk.getSelfAddress();
		mgs.source = sdk.getAddress();
		mgs.destination = sdk.getAddress();
		mgs.body = new Body();
		
		mailbox.post(mgs.build());
		mailboxes.put(sdk.getAddress(), mailbox);
		
		String name = sdk.getAddress().name;
	}
	
	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
