/*
 * Gson adapter registered for ByteInfo in GsonHolder that writes each value as an object with one
 * byteInfo field holding value.toString().
 */
package com.s.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.dn.ByteInfo;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class  ByteInfoAdapter extends TypeAdapter {
    private final String key="byteInfo";

    public final void writeValue(@NotNull JsonWriter writer, @NotNull ByteInfo value) throws IOException {
        writer.beginObject();
        writer.name(key);
        writer.value(value.toString());
        writer.endObject();
    }

    @NotNull
    public final ByteInfo readValue(@NotNull JsonReader in) {
        boolean[] bys = {};
        return new ByteInfo(bys);
    }

    @Override
    public final Object read(JsonReader in) {
        return this.readValue(in);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // Handled before the cast so that writeValue, whose parameter is non-null, never receives
        // null; a null value becomes JSON null rather than an object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        this.writeValue(writer, (ByteInfo)value);
    }
}
