/*
 * Runs a value through the added stages in order. start takes an iterator over the stages and
 * emits the value. Each stage moves the value on by calling emit on this pipeline, which it
 * receives as its target. After the last stage emits, reset drops both the iterator and every
 * stage, so the stages serve a single run.
 */
package com.s.k;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A simple, stream-like operator api for operating side effects on a stream of events.
 */
public class SimplePipeline<K> implements Pipeline<K>, Sink<K> {
  private LinkedList<Stage<K>> connects = new LinkedList<>();
  private Iterator<? extends Stage<K>> iterator;
  private Stage<K> current;

  @Override
  public @NotNull Sink<K> asSink() {
    return this;
  }

  @Override
  public @NotNull final Pipeline<K> forEach(@NotNull Function1<? super K, Unit> action) {
    return Pipeline.DefaultImpls.subscribe(this, action);
  }

  @Override
  public @NotNull Pipeline<K> addStage(@NotNull Stage<K> stage) {
    // Adding a stage during a run makes the live LinkedList iterator throw
    // ConcurrentModificationException on its next step.
    connects.add(stage);
    return this;
  }

  @Override
  public final void emit(K t) {
    // With stages A and B, start(x) runs A, A's emit runs B, and B's emit finds nothing left and
    // resets. A stage that never emits stops the run at that point.
    if (hasPending()) {
      current = iterator != null ? iterator.next() : null;
      if (current != null)
        current.process(this, t);
    } else {
      reset();
    }
  }

  private final boolean hasPending() {
    return iterator != null ? iterator.hasNext() : false;
  }

  @Override
  public final void reset() {
    if (iterator != null) {
      iterator = null;
      connects.clear();
    }
  }

  @Override
  public final boolean isDone() {
    return !hasPending();
  }

  @Override
  public final void start(K t) {
    iterator = connects.iterator();
    emit(t);
  }

  public static int lastSeed;
  public static int counter;

  // Refreshes the cached process start uptime once every 9885127 calls.
  public static int nextSeed() {
    // counter starts at zero, so the very first call also reads the uptime.
    if (counter++ % 9885127 != 0) {
      return lastSeed;
    }
    return lastSeed = (int)android.os.Process.getStartUptimeMillis();
  }
}
