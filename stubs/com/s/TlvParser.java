package com.s.dt;
// TEMPORARY local stand-in for checking only; never committed.
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import java.util.*;
public final class TlvParser {
  static String hex(byte[] b, int from, int to) { StringBuilder s = new StringBuilder(); for (int i = from; i < to; i++) s.append(String.format("%02X", b[i] & 0xFF)); return s.toString(); }
  public static byte[] extractValue(byte[] data, String tag) {
    String h = hex(data, 0, data.length); int i = h.indexOf(tag); while (i >= 0 && i % 2 != 0) i = h.indexOf(tag, i + 1);
    if (i < 0) return null; int p = i / 2 + tag.length() / 2; if (p >= data.length) return null;
    int len = data[p] & 0xFF; p++; if (len == 0x81) { len = data[p] & 0xFF; p++; }
    return Arrays.copyOfRange(data, p, p + len);
  }
  public static List<Tlv> filterByTags(byte[] data, String[] tags) {
    List<Tlv> out = new ArrayList<>(); walk(data, out); if (tags.length == 0) return out;
    List<Tlv> f = new ArrayList<>(); for (Tlv t : out) if (Arrays.asList(tags).contains(t.getTag())) f.add(t); return f;
  }
  static void walk(byte[] d, List<Tlv> out) {
    int c = 0; while (c < d.length) { int s = c; if ((d[c] & 0x1F) == 0x1F) { c++; while ((d[c] & 0x80) != 0) c++; } c++;
      String tag = hex(d, s, c); int len = d[c] & 0xFF; c++; if (len == 0x81) { len = d[c] & 0xFF; c++; }
      byte[] v = Arrays.copyOfRange(d, c, c + len); out.add(new Tlv(tag, v)); if ((d[s] & 0x20) != 0) walk(v, out); c += len; }
  }
}
