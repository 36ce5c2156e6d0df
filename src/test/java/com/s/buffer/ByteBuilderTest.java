package com.s.buffer;

import static org.junit.Assert.assertArrayEquals;

import com.s.bytes.ByteSource;

import org.junit.Test;

public class ByteBuilderTest {
    @Test
    public void partsAreJoinedInOrderAndNullPartsAddNothing() {
        ByteSource source = () -> new byte[]{3, 4};
        ByteBuilder tail = new ByteBuilder().appendByte((byte) 5);
        ByteBuilder builder = new ByteBuilder()
                .appendBytes(new byte[]{1, 2})
                .appendBytes(null)
                .appendByte(null)
                .appendSource(source)
                .append(tail);

        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, builder.toByteArray2());
        builder.clear();
        assertArrayEquals(new byte[0], builder.toByteArray2());
    }
}
