package com.s.ei;

/**
 * The int holder under the name that the string decoders use.
 */
public class IntHolder extends IntValueHolder {
}
