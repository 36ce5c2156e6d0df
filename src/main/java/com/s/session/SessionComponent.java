package com.s.session;

/**
 * A part of a transaction's session; a transaction session is one and hands out the component it
 * runs on.
 */
public interface SessionComponent {
}
