package com.s.commands;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.emv.FciTemplateParser;
import com.s.emv.GenerateAcResponseParser;
import com.s.emv.ResponseParser;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;

/**
 * The card commands a kernel step sends: class and instruction bytes, the first parameter (fixed,
 * or the first byte of a data object of the command's tag map), the second parameter, the data
 * object whose value is the command data, and the parser of the card's answer.
 */
public enum Command {
	/** SELECT by name (00 A4 04 00) of the AID under 0xFF000007. */
	SELECT_AID((byte) 0x00, (byte) 0xA4, (byte) 0x04, 0, (byte) 0x00, 0xFF000007),
	/**
	 * GENERATE AC (80 AE): the reference control parameter (DF8114) is P1, the CDOL1 related data
	 * (DF8107) the command data.
	 */
	GENERATE_AC((byte) 0x80, (byte) 0xAE, (byte) 0x00, 0xDF8114, (byte) 0x00, 0xDF8107);

	private final byte cla;
	private final byte ins;
	private final byte p1;
	private final int p1Tag;
	private final byte p2;
	private final int dataTag;

	Command(byte cla, byte ins, byte p1, int p1Tag, byte p2, int dataTag) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p1Tag = p1Tag;
		this.p2 = p2;
		this.dataTag = dataTag;
	}

	/**
	 * The command APDU from the tag map (with Le 00); a missing data object or an empty P1 object
	 * is refused with IllegalArgumentException.
	 */
	public final ApduRequest<String> request(TagMap tags) {
		byte parameter = p1;
		if (p1Tag != 0) {
			byte[] value = value(tags, p1Tag);
			if (value.length == 0) {
				throw new IllegalArgumentException(name() + ": no value for P1 under " + Integer.toHexString(p1Tag));
			}
			parameter = value[0];
		}
		String data = tags.get(dataTag) == null ? null : tags.get(dataTag).getPayload().toHex();
		if (data == null) {
			throw new IllegalArgumentException(name() + ": no command data under " + Integer.toHexString(dataTag));
		}
		return new ApduRequest<>(new RequestHeader(cla, ins, parameter, p2), new HexStringCommandData(data), 0);
	}

	/** The parser of the card's answer to this command. */
	public final ResponseParser parser() {
		return this == GENERATE_AC ? new GenerateAcResponseParser() : new FciTemplateParser();
	}

	private static byte[] value(TagMap tags, int number) {
		Tag tag = tags.get(number);
		return tag == null ? new byte[0] : tag.getPayload().toByteArray();
	}
}
