package com.lorlatec.processing;

/**
 * The outcome of the consumer device CVM (CD-CVM) as the kernel records it: whether one was
 * performed, and whether it was performed and failed.
 */
public final class CvmKernelData {
    public final boolean ccvPerformedAndFailed;
    public final boolean hasSecondFlag;

    public CvmKernelData(boolean ccvPerformed, boolean ccvPerformedAndFailed) {
        this.hasSecondFlag = ccvPerformed;
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
    }
}
