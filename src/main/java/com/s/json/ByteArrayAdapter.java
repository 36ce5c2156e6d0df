/*
 * Gson adapter for byte arrays, registered in GsonHolder, that writes each array as one JSON
 * string of hex digits from ByteCodec.toHexString.
 */
package com.s.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.util.ByteCodec;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteArrayAdapter extends TypeAdapter<byte[]> {

    public final void writeBytes(@Nullable JsonWriter writer, @Nullable byte[] value) throws IOException {
        // A null writer writes nothing; with a writer, a null array becomes JSON null.
        if(writer!=null) {
            writer.value(value != null ? ByteCodec.toHexString(value) : null);
        }
    }

    @NotNull
    public final byte[] readBytes(@NotNull JsonReader reader) {
        return new byte[0];
    }

    @Override
    public final byte[] read(JsonReader in) {
        return this.readBytes(in);
    }

    @Override
    public final void write(JsonWriter out, byte[] value) throws IOException {
        this.writeBytes(out, value);
    }
}
