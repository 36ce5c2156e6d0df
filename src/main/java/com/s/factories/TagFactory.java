package com.s.factories;

import com.billing.plans.Tag;
import com.s.elements.Tag5F2A;
import com.s.elements.Tag5F36;
import com.s.elements.Tag95;
import com.s.elements.Tag9A;
import com.s.elements.Tag9C;
import com.s.elements.Tag9F01;
import com.s.elements.Tag9F02;
import com.s.elements.Tag9F03;
import com.s.elements.Tag9F09;
import com.s.elements.Tag9F15;
import com.s.elements.Tag9F16;
import com.s.elements.Tag9F1A;
import com.s.elements.Tag9F1C;
import com.s.elements.Tag9F1D;
import com.s.elements.Tag9F1E;
import com.s.elements.Tag9F21;
import com.s.elements.Tag9F33;
import com.s.elements.Tag9F34;
import com.s.elements.Tag9F35;
import com.s.elements.Tag9F37;
import com.s.elements.Tag9F40;
import com.s.elements.Tag9F4E;
import com.s.elements.Tag9F53;
import com.s.elements.Tag9F5C;
import com.s.elements.Tag9F6A;
import com.s.elements.Tag9F6D;
import com.s.elements.Tag9F7C;
import com.s.elements.Tag9F7E;
import com.s.elements.TagDF60;
import com.s.elements.TagDF61;
import com.s.elements.TagDF62;
import com.s.elements.TagDF63;
import com.s.elements.TagDF8106;
import com.s.elements.TagDF8107;
import com.s.elements.TagDF8108;
import com.s.elements.TagDF8109;
import com.s.elements.TagDF810A;
import com.s.elements.TagDF810B;
import com.s.elements.TagDF810C;
import com.s.elements.TagDF810D;
import com.s.elements.TagDF810E;
import com.s.elements.TagDF810F;
import com.s.elements.TagDF8110;
import com.s.elements.TagDF8111;
import com.s.elements.TagDF8112;
import com.s.elements.TagDF8114;
import com.s.elements.TagDF8115;
import com.s.elements.TagDF8116;
import com.s.elements.TagDF8117;
import com.s.elements.TagDF8118;
import com.s.elements.TagDF8119;
import com.s.elements.TagDF811A;
import com.s.elements.TagDF811B;
import com.s.elements.TagDF811E;
import com.s.elements.TagDF811F;
import com.s.elements.TagDF8120;
import com.s.elements.TagDF8121;
import com.s.elements.TagDF8122;
import com.s.elements.TagDF8123;
import com.s.elements.TagDF8124;
import com.s.elements.TagDF8125;
import com.s.elements.TagDF8126;
import com.s.elements.TagDF8127;
import com.s.elements.TagDF8128;
import com.s.elements.TagDF8129;
import com.s.elements.TagDF812A;
import com.s.elements.TagDF812B;
import com.s.elements.TagDF812C;
import com.s.elements.TagDF812D;
import com.s.elements.TagDF8130;
import com.s.elements.TagDF8131;
import com.s.elements.TagDF8132;
import com.s.elements.TagDF8133;
import com.s.elements.TagDF8134;
import com.s.elements.TagDF8135;
import com.s.elements.TagDF8136;
import com.s.elements.TagDF8137;
import com.s.elements.TagDF8301;
import com.s.elements.TagDF8306;
import com.s.elements.TagDF8307;
import com.s.elements.TagFF000001;
import com.s.elements.TagFF000002;
import com.s.elements.TagFF00000C;
import com.s.elements.TagFF00000D;
import com.s.elements.TagFF00000F;
import com.s.elements.TagFF000010;
import com.s.elements.TagFF000011;
import com.s.elements.TagFF000012;
import com.s.elements.TagFF000013;
import com.s.elements.TagFF000014;
import com.s.elements.TagFF000015;
import com.s.elements.TagFF000016;
import com.s.elements.TagFF000017;
import com.s.elements.TagFF000018;
import com.s.elements.TagFF8102;
import com.s.elements.TagFF8103;
import com.s.elements.TagFF8104;
import com.s.elements.TagFF8105;
import com.s.elements.TagFF8106;
import com.s.tlv.TlvData;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a tag number to the constructor of its Tag subclass. Keys are the tag bytes read as one
 * big-endian int: 0x95, 0x9F02, 0xDF8106, 0xFF000001.
 */
public final class TagFactory {
    /**
     * Public and mutable, so callers can add or replace entries, and a put on an existing key
     * replaces its factory. HashMap keeps no order, so the order of the registrations below has no
     * effect on lookup.
     */
    public Map<Integer,Factory2> factories=new HashMap<>();
    public TagFactory(){
        factories.put(0x9f02,Tag9F02::new);
        factories.put(0x9f03,Tag9F03::new);
        factories.put(0x9f53,Tag9F53::new);
        factories.put(0x5f2a,Tag5F2A::new);
        factories.put(0x5f36,Tag5F36::new);
        // Written with leading zeros, but the key is simply 0x9C, and lookups must pass 0x9C.
        factories.put(0x009c,Tag9C::new);
        factories.put(0xdf810c,TagDF810C::new);
        factories.put(0x9f15,Tag9F15::new);
        factories.put(0x9f01,Tag9F01::new);
        factories.put(0x9f7c,Tag9F7C::new);
        factories.put(0x9f16,Tag9F16::new);
        factories.put(0x9f1a,Tag9F1A::new);
        factories.put(0x9f1c,Tag9F1C::new);
        factories.put(0x9f4e,Tag9F4E::new);
        factories.put(0x9f1e,Tag9F1E::new);
        factories.put(0xdf8132,TagDF8132::new);
        factories.put(0xdf8133,TagDF8133::new);
        factories.put(0xdf8136,TagDF8136::new);
        factories.put(0xdf8134,TagDF8134::new);
        factories.put(0xdf8135,TagDF8135::new);
        factories.put(0xdf811a,TagDF811A::new);
        factories.put(0x9f40,Tag9F40::new);
        factories.put(0x9f35,Tag9F35::new);
        factories.put(0xdf8127,TagDF8127::new);
        factories.put(0xdf8130,TagDF8130::new);
        factories.put(0xdf812d,TagDF812D::new);
        factories.put(0x9f6d,Tag9F6D::new);
        // Four-byte tags starting with 0xFF overflow into the sign bit, so these keys are negative
        // ints (0xFF000001 is -16777215). Callers must pack tags into an int the same way for them
        // to match.
        factories.put(0xff000001,TagFF000001::new);
        factories.put(0xdf8120,TagDF8120::new);
        factories.put(0xdf8121,TagDF8121::new);
        factories.put(0xdf8122,TagDF8122::new);
        factories.put(0xdf8126,TagDF8126::new);
        factories.put(0xdf8125,TagDF8125::new);
        factories.put(0xdf8124,TagDF8124::new);
        factories.put(0xdf8123,TagDF8123::new);
        factories.put(0xdf811b,TagDF811B::new);
        factories.put(0xdf8118,TagDF8118::new);
        factories.put(0xdf8119,TagDF8119::new);
        factories.put(0xdf811f,TagDF811F::new);
        factories.put(0xff000002,TagFF000002::new);
        factories.put(0x9f09,Tag9F09::new);
        factories.put(0xdf811e,TagDF811E::new);
        factories.put(0xdf812c,TagDF812C::new);
        factories.put(0xdf8117,TagDF8117::new);
        factories.put(0xdf8129,TagDF8129::new);
        factories.put(0xdf8115,TagDF8115::new);
        factories.put(0xdf8116,TagDF8116::new);
        factories.put(0xff8106,TagFF8106::new);
        factories.put(0x9f34,Tag9F34::new);
        factories.put(0x95,Tag95::new);
        factories.put(0x9f33,Tag9F33::new);
        factories.put(0xdf8307,TagDF8307::new);
        factories.put(0xdf8111,TagDF8111::new);
        // This entry and no other builds a class from com.billing.plans instead of com.s.elements.
        factories.put(0x5f57,com.billing.plans.RandomIdRecord::new);
        factories.put(0xdf8107,TagDF8107::new);
        factories.put(0xdf8106,TagDF8106::new);
        factories.put(0xff8105,TagFF8105::new);
        factories.put(0xff8104,TagFF8104::new);
        factories.put(0xdf812a,TagDF812A::new);
        factories.put(0xdf812b,TagDF812B::new);
        factories.put(0xdf8306,TagDF8306::new);
        factories.put(0x9f7e,Tag9F7E::new);
        factories.put(0xdf8131,TagDF8131::new);
        factories.put(0xdf810e,TagDF810E::new);
        factories.put(0xdf810f,TagDF810F::new);
        factories.put(0xdf8110,TagDF8110::new);
        factories.put(0xdf8114,TagDF8114::new);
        factories.put(0xdf8137,TagDF8137::new);
        factories.put(0xdf8112,TagDF8112::new);
        factories.put(0xff8103,TagFF8103::new);
        factories.put(0xff8102,TagFF8102::new);
        factories.put(0xdf8301,TagDF8301::new);
        factories.put(0x9f1d,Tag9F1D::new);
        factories.put(0x9a,Tag9A::new);
        factories.put(0x9f21,Tag9F21::new);
        factories.put(0x9f37,Tag9F37::new);
        factories.put(0x9f6a,Tag9F6A::new);
        factories.put(0xff00000d,TagFF00000D::new);
        factories.put(0xff00000f,TagFF00000F::new);
        factories.put(0xff00000c,TagFF00000C::new);
        factories.put(0xff000010,TagFF000010::new);
        factories.put(0xff000011,TagFF000011::new);
        factories.put(0xff000012,TagFF000012::new);
        factories.put(0xff000013,TagFF000013::new);
        factories.put(0xff000014,TagFF000014::new);
        factories.put(0xff000015,TagFF000015::new);
        factories.put(0xff000016,TagFF000016::new);
        factories.put(0xff000017,TagFF000017::new);
        factories.put(0xff000018,TagFF000018::new);
        factories.put(0xdf8108,TagDF8108::new);
        factories.put(0xdf61,TagDF61::new);
        factories.put(0xdf60,TagDF60::new);
        factories.put(0xdf8109,TagDF8109::new);
        factories.put(0xdf62,TagDF62::new);
        factories.put(0xdf810a,TagDF810A::new);
        factories.put(0xdf63,TagDF63::new);
        factories.put(0x9f5c,Tag9F5C::new);
        factories.put(0xdf810b,TagDF810B::new);
        factories.put(0xdf810d,TagDF810D::new);
        factories.put(0xdf8128,TagDF8128::new);
    }

    /**
     * Fallback for tags with no registered factory: a plain Tag holding the key and the given
     * data. The third argument is ignored.
     */
    private static Tag createElement(int key, TlvData writer,TlvData next) { return new Tag(key,writer);};


    // Unregistered tags fall back to a plain Tag
    public final Tag build(int tag, TlvData writer) {
        // A new fallback lambda is created on every call. It ignores its argument and uses the
        // writer captured from build, which is the same object get(writer) passes in.
        return factories.getOrDefault(tag, next -> createElement(tag,writer,next)).get(writer);
    }

    /**
     * Receives the TlvData given to build. The registered implementations are Tag subclass
     * constructors taking one TlvData.
     */
    public interface Factory2{ Tag get(TlvData next);}

}
