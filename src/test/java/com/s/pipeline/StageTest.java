package com.s.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StageTest {

    @Test
    public void handlersRunInOrderOnlyWhilePassedOn() {
        List<String> seen = new ArrayList<>();
        Stage<String> stage = new Stage<>();
        stage.subscribe((sink, value) -> { seen.add("first:" + value); sink.emit(value + "!"); });
        stage.subscribe((sink, value) -> seen.add("second:" + value));
        stage.subscribe((sink, value) -> seen.add("third:" + value));

        stage.start("card");

        // The second handler does not pass the value on, so the third does not run.
        assertEquals(List.of("first:card", "second:card!"), seen);
        assertFalse(stage.isDone());
        stage.emit("again");
        assertEquals("third:again", seen.get(2));
        assertTrue(stage.isDone());
    }
}
