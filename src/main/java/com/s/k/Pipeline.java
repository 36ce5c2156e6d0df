package com.s.k;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A chain of stages that values of type K are fed into. addStage and forEach return a pipeline, so
 * calls can be chained.
 */
public interface Pipeline<K> {
  @NotNull Sink<K> asSink();

  @NotNull Pipeline<K> addStage(@NotNull Stage<K> processor);

  @NotNull Pipeline<K> forEach(@NotNull Function1<? super K, Unit> action);

  /**
   * Holds the shared subscribe helper as a static method that takes the pipeline as $this.
   */
  final class DefaultImpls {
    @NotNull
    public static <K> Pipeline<K> subscribe(@NotNull Pipeline<K> $this, @NotNull Function1<? super K, Unit> action) {
      // The added stage calls the action and passes the value on to target, for the later stages.
      return $this.addStage(new Stage<K>() {

        @Override
        public final void process(@NotNull Sink<? super K> target, K sink) {
          action.invoke(sink);
          target.emit(sink);
        }
      });
    }
  }
}
