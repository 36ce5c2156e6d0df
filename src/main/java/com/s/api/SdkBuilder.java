package com.s.api;

import com.s.errors.SdkException;
import com.s.fc.TerminalConfigResult;
import com.s.logging.LogSink;

import java.util.List;

/** Builds a {@link ContactlessReader} from its configuration, the terminal's configuration and the card records. */
public interface SdkBuilder {
    SdkBuilder setConfig(SdkConfig config);

    SdkBuilder setTerminalConfigResult(TerminalConfigResult terminalConfigResult);

    SdkBuilder setGenerateAcParser(GenerateAcParser generateAcParser);

    SdkBuilder setProfile(Profile profile);

    SdkBuilder setProcessor(Processor processor);

    SdkBuilder setCardRecords(List<CardRecord> cardRecords);

    SdkBuilder setLogSink(LogSink logSink);

    ContactlessReader build() throws SdkException;
}
