package com.s.k;

/**
 * The receiving end of a pipeline: start runs a value from the first stage, emit hands it on to the
 * next stage, reset ends the run, and isDone tells whether no stage is left to run.
 */
public interface Sink<K> {
  void start(K value);

  void emit(K value);

  void reset();

  boolean isDone();
}
