/*
 * Keeps one shared GsonBuilder, set up in the static block with the ByteInfo, Tlv and byte[]
 * adapters, HTML escaping off and pretty printing on. A Gson is built from it on the first getGson
 * call, and later calls return that cached instance. So registerAdapter only affects the result
 * when it is called before the first getGson.
 */
package com.s.json;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.s.dn.ByteInfo;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public final class GsonHolder {
	public final static GsonHolder INSTANCE = new GsonHolder();
	private static Gson gson;
	private static final GsonBuilder builder;

	static {
		builder = new GsonBuilder()
				.disableHtmlEscaping()
				.registerTypeAdapter(ByteInfo.class, new ByteInfoAdapter())
				.registerTypeAdapter(Tlv.class, new TlvAdapter())
				.registerTypeAdapter(byte[].class, new ByteArrayAdapter())
				.setPrettyPrinting();
	}

	private GsonHolder() {}

	public final <T> void registerAdapter(@NotNull Type type, @NotNull TypeAdapter<T> adapter) {
		builder.registerTypeAdapter(type, adapter);
	}

	@NotNull
	public final Gson getGson() {
		Gson temp = gson;
		if (temp == null) {
			gson = temp = builder.create();
		}
		return temp;
	}
}
