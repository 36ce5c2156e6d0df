/*
 * Empty abstract type with no members, fields or behavior of its own.
 */
package com.s.hr;

public abstract class BaseAudio {
}
