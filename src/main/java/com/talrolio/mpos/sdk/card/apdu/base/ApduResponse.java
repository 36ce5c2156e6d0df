package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.Nullable;

/**
 * Response of an APDU command, holding either its content or an error.
 */
public interface ApduResponse<T, E extends ApduError> {
    boolean isSuccessful();

    boolean isExecutionFailed();

    T getContent();

    /** The content, by the name the application selector reads it. */
    default T payload() {
        return getContent();
    }

    void setContent(T content);

    @Nullable
    E getError();

    void setError(@Nullable E error);

    abstract class ResponseChecks {
        /**
         * True whenever no error is set, even if the content is absent.
         */
        public static boolean isNoError(ApduResponse response) {
            return response.getError() == null;
        }

        /**
         * A null error yields false; only a set error can report missing content.
         */
        public static boolean hasMissingContent(ApduResponse response) {
            ApduError error = response.getError();
            return error != null && error.isContentMissing();
        }
    }


    /**
     * The same checks under the names that the kernel's responses call: a is isNoError, b is
     * hasMissingContent.
     */
    abstract class KernelResponseChecks {
        public static boolean a(ApduResponse response) {
            return ResponseChecks.isNoError(response);
        }

        public static boolean b(ApduResponse response) {
            return ResponseChecks.hasMissingContent(response);
        }
    }
}
