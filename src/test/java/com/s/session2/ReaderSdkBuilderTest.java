package com.s.session2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.api.CardRecord;
import com.s.api.ContactlessReader;
import com.s.api.GenerateAcParser;
import com.s.api.Profile;
import com.s.api.SdkBuilder;
import com.s.api.SdkConfig;

import org.junit.Test;

import java.util.Collections;

public class ReaderSdkBuilderTest {
    /** A card record as the builder takes them: its tags. */
    private static final class Record extends TagMap implements CardRecord {
    }

    private static SdkBuilder configuredBuilder(TerminalConfigData terminal) {
        Record record = new Record();
        record.put(TagFactory.create(0x4F, new byte[]{(byte) 0xA0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10}));
        return ReaderSdkFactory.create()
                .setConfig(new SdkConfig() { })
                .setTerminalConfigResult(terminal)
                .setGenerateAcParser(new GenerateAcParser() { })
                .setProfile(new Profile() { })
                .setCardRecords(Collections.<CardRecord>singletonList(record));
    }

    @Test
    public void buildsTheReaderFromItsConfigAndTheTerminalConfiguration() throws Exception {
        TerminalConfigData terminal = new TerminalConfigData();
        terminal.putTag(0x9F1A, new byte[]{0x02, 0x50});

        ContactlessReader reader = configuredBuilder(terminal).build();

        assertNotNull(reader);
        assertSame(terminal, SdkContext.INSTANCE.terminalConfig);
    }

    @Test
    public void refusesToBuildWithoutCardRecords() throws Exception {
        SdkBuilder builder = configuredBuilder(new TerminalConfigData()).setCardRecords(Collections.<CardRecord>emptyList());
        try {
            builder.build();
            fail("a reader was built without card records");
        } catch (IllegalArgumentException expected) {
            // the record list must not be empty
        }
    }
}
