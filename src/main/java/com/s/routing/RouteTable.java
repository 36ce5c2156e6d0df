package com.s.routing;

import com.s.address.Address;

import java.util.HashSet;
import java.util.Set;

/**
 * The routes allowed on the bus: a message from one address may go to another only where that
 * route was allowed.
 */
public final class RouteTable {
	private final Set<Route> routes = new HashSet<>();

	public synchronized void allow(Address source, Address destination) {
		routes.add(new Route(source, destination));
	}

	public synchronized boolean isAllowed(Address source, Address destination) {
		return routes.contains(new Route(source, destination));
	}

	private static final class Route {
		private final Address source;
		private final Address destination;

		Route(Address source, Address destination) {
			this.source = source;
			this.destination = destination;
		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof Route)) {
				return false;
			}
			Route route = (Route) other;
			return source.equals(route.source) && destination.equals(route.destination);
		}

		@Override
		public int hashCode() {
			return 31 * source.hashCode() + destination.hashCode();
		}
	}
}
