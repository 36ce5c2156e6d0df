/*
 * Gson adapter registered for Tlv in GsonHolder that writes each value as an object with one tlv
 * field holding its text form.
 */
package com.s.json;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TlvAdapter extends TypeAdapter {

    public final void writeTlv(@NotNull JsonWriter writer, @Nullable Tlv value) throws IOException {
        writer.beginObject();
        writer.name("tlv");
        // String.valueOf gives the text null for a null Tlv, so a null value still yields an
        // object whose field is the string null, not JSON null.
        writer.value(String.valueOf(value));
        writer.endObject();
    }

    @NotNull
    public final Tlv readTlv(@NotNull JsonReader in) {
        return new Tlv("", null,0,0, 14, null);
    }

    @Override
    public final Object read(JsonReader in) {
        return this.readTlv(in);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        this.writeTlv(writer, (Tlv)value);
    }
}
