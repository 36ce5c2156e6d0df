package com.zalratec.factories;

/** Creates the messages that start a kernel module. */
public interface MessageFactory {
}
