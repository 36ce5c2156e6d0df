/*
 * Callbacks through which the transaction drives the user interface: messages, card events,
 * processing, application selection, try-again prompts and reader connection.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UiCallbacks {
    void showMessage(int value, @Nullable UiRequest.MessageIdentifier uiIdentifier, boolean key);
    void onCardPresented();
    void onCompleted();
    void onReadingEnabled();

    void onCardRemoved();

    void onProcessing();

    void onApplicationSelection();

    void showTryAgain(@NotNull TryAgainOutcomeType type);

    void onReaderConnected();

    public static final class DefaultArgs {


        /**
         * Each mask bit replaces one argument with a default: bit 1 sets value to 0, bit 2 sets
         * INSERT_SWIPE_OR_TRY_ANOTHER_CARD and bit 4 sets key to false. For example, mask 6 keeps
         * value but defaults the identifier and key.
         */
        public static void showMessageDefault(UiCallbacks uicallback,
                                     int value,
                                     UiRequest.MessageIdentifier uiIdentifier,
                                     boolean key, int mask) {

            uicallback.showMessage(
                    ((mask & 1) != 0) ? 0 : value,
                    ((mask & 2) != 0) ? UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD : uiIdentifier,
                    ((mask & 4) != 0) ? false : key);
        }

    }
}
