package com.s.factories;

import com.billing.plans.Tag;
import com.s.elements.Tag50;
import com.s.elements.Tag56;
import com.s.elements.Tag57;
import com.s.elements.Tag5A;
import com.s.elements.Tag5F24;
import com.s.elements.Tag5F25;
import com.s.elements.Tag5F28;
import com.s.elements.Tag5F2D;
import com.s.elements.Tag5F30;
import com.s.elements.Tag5F34;
import com.s.elements.Tag6F;
import com.s.elements.Tag70;
import com.s.elements.Tag77;
import com.s.elements.Tag80;
import com.s.elements.Tag82;
import com.s.elements.Tag84;
import com.s.elements.Tag87;
import com.s.elements.Tag8C;
import com.s.elements.Tag8E;
import com.s.elements.Tag8F;
import com.s.elements.Tag90;
import com.s.elements.Tag92;
import com.s.elements.Tag9F07;
import com.s.elements.Tag9F08;
import com.s.elements.Tag9F0D;
import com.s.elements.Tag9F0E;
import com.s.elements.Tag9F0F;
import com.s.elements.Tag9F10;
import com.s.elements.Tag9F11;
import com.s.elements.Tag9F12;
import com.s.elements.Tag9F19;
import com.s.elements.Tag9F1F;
import com.s.elements.Tag9F20;
import com.s.elements.Tag9F26;
import com.s.elements.Tag9F27;
import com.s.elements.Tag9F32;
import com.s.elements.Tag9F36;
import com.s.elements.Tag9F38;
import com.s.elements.Tag9F42;
import com.s.elements.Tag9F44;
import com.s.elements.Tag9F46;
import com.s.elements.Tag9F47;
import com.s.elements.Tag9F48;
import com.s.elements.Tag9F4A;
import com.s.elements.Tag9F4B;
import com.s.elements.Tag9F4C;
import com.s.elements.Tag9F4D;
import com.s.elements.Tag9F50;
import com.s.elements.Tag9F5B;
import com.s.elements.Tag9F5D;
import com.s.elements.Tag9F60;
import com.s.elements.Tag9F61;
import com.s.elements.Tag9F62;
import com.s.elements.Tag9F63;
import com.s.elements.Tag9F64;
import com.s.elements.Tag9F65;
import com.s.elements.Tag9F66;
import com.s.elements.Tag9F67;
import com.s.elements.Tag9F69;
import com.s.elements.Tag9F6B;
import com.s.elements.Tag9F6E;
import com.s.elements.Tag9F70;
import com.s.elements.Tag9F71;
import com.s.elements.Tag9F72;
import com.s.elements.Tag9F73;
import com.s.elements.Tag9F74;
import com.s.elements.Tag9F75;
import com.s.elements.Tag9F76;
import com.s.elements.Tag9F77;
import com.s.elements.Tag9F78;
import com.s.elements.Tag9F79;
import com.s.elements.TagA5;
import com.s.elements.TagBF0C;
import com.s.elements.TagDF4B;
import com.s.elements.TagDF8302;
import com.s.elements.TagDF8303;
import com.s.elements.TagDF8304;
import com.s.elements.TagDF8305;
import com.billing.plans.TerminalRecord;
import com.billing.plans.ZeroPaddedRecord;
import com.s.tlv.TlvData;

import java.util.HashMap;
import java.util.Map;

/**
 * Like TagFactory, but each factory also receives the following Tag, so the built tags can form a
 * chain. Keys use the same big-endian packing of tag bytes.
 */
public final class LinkedTagFactory {

    /**
     * The reference is final, but entries can still be added or replaced, and a repeated put keeps
     * only the last factory. Registration order has no effect on lookup.
     */
    public final Map<Integer,Factory> factories=new HashMap<>();

    // Unregistered tags fall back to a plain Tag
    public final Tag create(int key, TlvData data,Tag next) {
        // The fallback ignores both lambda arguments and next. An unregistered tag therefore comes
        // back as a standalone Tag that does not link to the rest of the chain.
        return factories.getOrDefault(key, (d,n)-> createWith(key, data,d,n)).get(data,next);
    }

    public interface Factory {
        Tag get(TlvData data, Tag next);
    }

    public LinkedTagFactory(){
        factories.put(0x5f24,Tag5F24::new);
        factories.put(0x9f6b,Tag9F6B::new);
        factories.put(0xdf8302,TagDF8302::new);
        factories.put(0x5f28,Tag5F28::new);
        factories.put(0x9f07,Tag9F07::new);
        factories.put(0x5f30,Tag5F30::new);
        factories.put(0x8c,Tag8C::new);
        factories.put(0x8e,Tag8E::new);
        factories.put(0x9f5d,Tag9F5D::new);
        factories.put(0x9f69,Tag9F69::new);
        factories.put(0x9f46,Tag9F46::new);
        factories.put(0x9f12,Tag9F12::new);
        factories.put(0x80,Tag80::new);
        factories.put(0x77,Tag77::new);
        factories.put(0x9f36,Tag9F36::new);
        factories.put(0x9f32,Tag9F32::new);
        factories.put(0xdf8304,TagDF8304::new);
        factories.put(0x9f4a,Tag9F4A::new);
        factories.put(0x9f6e,Tag9F6E::new);
        factories.put(0x9f08,Tag9F08::new);
        factories.put(0xdf4b,TagDF4B::new);
        factories.put(0x82,Tag82::new);
        factories.put(0x56,Tag56::new);
        factories.put(0x50,Tag50::new);
        factories.put(0x9f63,Tag9F63::new);
        factories.put(0x9f44,Tag9F44::new);
        factories.put(0x9f66,Tag9F66::new);
        factories.put(0x9f20,Tag9F20::new);
        factories.put(0x9f1f,Tag9F1F::new);
        factories.put(0x9f10,Tag9F10::new);
        factories.put(0xa5,TagA5::new);
        factories.put(0x5a,Tag5A::new);
        factories.put(0x9f4d,Tag9F4D::new);
        factories.put(0x9f64,Tag9F64::new);
        factories.put(0x9f67,Tag9F67::new);
        factories.put(0x9f0f,Tag9F0F::new);
        // 0x94 here and 0x9F24 below build classes from com.billing.plans rather than
        // com.s.elements.
        factories.put(0x94,TerminalRecord::new);
        factories.put(0x9f4c,Tag9F4C::new);
        factories.put(0x70,Tag70::new);
        factories.put(0x9f42,Tag9F42::new);
        factories.put(0x84,Tag84::new);
        factories.put(0x9f4b,Tag9F4B::new);
        factories.put(0x9f5b,Tag9F5B::new);
        factories.put(0x5f34,Tag5F34::new);
        factories.put(0x9f26,Tag9F26::new);
        factories.put(0x9f27,Tag9F27::new);
        factories.put(0x6f,Tag6F::new);
        factories.put(0x9f11,Tag9F11::new);
        factories.put(0x9f47,Tag9F47::new);
        factories.put(0x90,Tag90::new);
        factories.put(0x5f2d,Tag5F2D::new);
        factories.put(0xdf8303,TagDF8303::new);
        factories.put(0x9f50,Tag9F50::new);
        factories.put(0x9f0d,Tag9F0D::new);
        factories.put(0x9f0e,Tag9F0E::new);
        factories.put(0x87,Tag87::new);
        factories.put(0xbf0c,TagBF0C::new);
        factories.put(0x9f62,Tag9F62::new);
        factories.put(0x9f65,Tag9F65::new);
        factories.put(0xdf8305,TagDF8305::new);
        factories.put(0x57,Tag57::new);
        factories.put(0x9f48,Tag9F48::new);
        factories.put(0x9f38,Tag9F38::new);
        factories.put(0x9f24,ZeroPaddedRecord::new);
        factories.put(0x5f25,Tag5F25::new);
        factories.put(0x8f,Tag8F::new);
        factories.put(0x9f70,Tag9F70::new);
        factories.put(0x9f71,Tag9F71::new);
        factories.put(0x9f72,Tag9F72::new);
        factories.put(0x9f73,Tag9F73::new);
        factories.put(0x9f74,Tag9F74::new);
        factories.put(0x9f75,Tag9F75::new);
        factories.put(0x9f76,Tag9F76::new);
        factories.put(0x9f77,Tag9F77::new);
        factories.put(0x9f78,Tag9F78::new);
        factories.put(0x9f79,Tag9F79::new);
        factories.put(0x9f60,Tag9F60::new);
        factories.put(0x9f61,Tag9F61::new);
        factories.put(0x92,Tag92::new);
        factories.put(0x9f19,Tag9F19::new);
        // 0xFF000006 is a negative int key. Its factory builds a plain Tag just as the fallback
        // would, dropping next.
        factories.put(0xff000006,LinkedTagFactory::createDefault);
    }

    /**
     * wr and next are unused, and the Tag is built from the data passed to create.
     */
    private static Tag createWith(int key, TlvData data, TlvData wr, Tag next) {
        return new Tag(key,data);
    }

    /**
     * The tag number is fixed to 0xFF000006 whatever the lookup key, so this factory only fits
     * that one registration.
     */
    private static Tag createDefault(TlvData data,Tag next){
        return new Tag(0xff000006,data);
    }

}
