package com.s.steps;

import static org.junit.Assert.assertEquals;

import com.gardatia.core.RecordingCard;
import com.s.context.ReaderContext;
import com.s.elements.Tag95;
import com.s.elements.TagDF8107;
import com.s.elements.TagFF00000C;
import com.s.elements.TagFF000013;
import com.s.tlv.TlvData;

import java.util.List;

import org.junit.Test;

public class GenerateAcStepTest extends ReaderStepsTestBase {
    private final RecordingCard card = new RecordingCard(new byte[] {0x77, 0x04, (byte) 0x9F, 0x27, 0x01, (byte) 0x80, (byte) 0x90, 0x00});

    /** Runs the step on a card with these CVM results and status check flag; gives the P1 sent. */
    private int generateAc(byte[] cvmResults, int statusCheck) {
        stores.getCardStore().put(new Tag95(new TlvData(new byte[5])));
        stores.getCardStore().put(new TagFF00000C(new TlvData(cvmResults)));
        stores.getCardStore().put(new TagFF000013(new TlvData(new byte[] {(byte) statusCheck})));
        stores.getCardStore().put(new TagDF8107(new TlvData(new byte[] {0x01, 0x02})));
        ReaderContext context = new ReaderContext(this.context.identifiers, new ReaderContext.CardSession("card", card));
        context.stepInfo.step = "generate ac";

        new GenerateAcStep(bus).start(null, context, callback);

        assertEquals(List.of("resume"), ended);
        assertEquals(card.getSent()[2], stores.getCardStore().get(0xDF8114).getPayload().getBytes()[0]);
        return card.getSent()[2] & 0xFF;
    }

    @Test
    public void aCheckedStatusWithoutSignatureSendsTheCvmResultWithCda() {
        assertEquals(0x12, generateAc(new byte[] {0x1F, 0x00, 0x02}, 0x01));
    }

    @Test
    public void anUncheckedStatusSendsTheCvmResultWithoutCda() {
        assertEquals(0x01, generateAc(new byte[] {0x01, 0x00, 0x01}, 0x00));
    }
}
