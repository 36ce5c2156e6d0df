package com.s.registers;

/** Makes the card commands of a reader session. */
public interface CommandFactory {
}
