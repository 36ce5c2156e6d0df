package com.s.handlers;

import com.s.messages.Logic;

/**
 * The reply that the bus keeps for a waiting request.
 */
final class Response {
	final Logic message;

	Response(Logic message) {
		this.message = message;
	}
}
