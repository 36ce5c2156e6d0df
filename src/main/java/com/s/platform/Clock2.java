/*
 * Abstracts reading the current time, returned as milliseconds in a long.
 */
package com.s.platform;

public interface Clock2 {

  long getCurrentTimeMillis();

}
