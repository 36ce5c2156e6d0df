package com.s.state;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.date.Bytes;
import com.s.emvcodes.CvmIndicator;
import com.s.emvcodes.ErrorIndicator;
import com.s.emvcodes.Outcome;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The outcome of one transaction as the checks build it: the CVM chosen and, when a check ends the
 * transaction with an error, the error's data and the result objects: the outcome parameter set
 * (DF8129), the error indication (DF8115) and the user interface request (DF8116).
 */
public final class TransactionOutcome {
    static final int OUTCOME_PARAMETER_SET = 0xDF8129;
    static final int ERROR_INDICATION = 0xDF8115;
    static final int USER_INTERFACE_REQUEST = 0xDF8116;

    @NotNull
    public final Cvm cvm = new Cvm();
    @NotNull
    public final ErrorData errorData = new ErrorData();

    /** The CVM of the outcome parameters, and whether a signature is to be obtained. */
    public static final class Cvm {
        @NotNull
        private volatile CvmIndicator indicator = CvmIndicator.NA;
        private volatile boolean signatureRequired;

        public void setIndicator(@NotNull CvmIndicator indicator) {
            this.indicator = indicator;
        }

        @NotNull
        public CvmIndicator getIndicator() {
            return indicator;
        }

        public void setSignatureRequired(boolean signatureRequired) {
            this.signatureRequired = signatureRequired;
        }

        public boolean isSignatureRequired() {
            return signatureRequired;
        }
    }

    /** The data shown with an error: the message hold time, three bytes. */
    public static final class ErrorData {
        @Nullable
        private volatile Bytes data;

        public void setData(@Nullable Bytes data) {
            this.data = data;
        }

        @Nullable
        public Bytes getData() {
            return data;
        }
    }

    /** Clears the error data before an error is built. */
    public void prepareError() {
        errorData.setData(null);
    }

    /**
     * The result of a transaction ended by this error: outcome END APPLICATION with the CVM chosen so
     * far, the error in byte 2 of the error indication, and the error data as the hold time of the
     * user interface request.
     */
    @NotNull
    public TagMap buildResult(@NotNull ErrorIndicator error) {
        byte[] parameters = new byte[8];
        parameters[0] = Outcome.END_APPLICATION.toByte();
        parameters[3] = cvm.getIndicator().toByte();
        byte[] indication = new byte[6];
        indication[1] = error.toByte();
        byte[] uiRequest = new byte[22];
        Bytes holdTime = errorData.getData();
        if (holdTime != null) {
            byte[] time = holdTime.toArray();
            System.arraycopy(time, 0, uiRequest, 2, Math.min(time.length, 3));
        }
        TagMap result = new TagMap();
        result.put(new Tag(OUTCOME_PARAMETER_SET, TlvData.of(parameters)));
        result.put(new Tag(ERROR_INDICATION, TlvData.of(indication)));
        result.put(new Tag(USER_INTERFACE_REQUEST, TlvData.of(uiRequest)));
        return result;
    }
}
