package com.s.apdu;

import android.os.SystemClock;

import com.s.cache.ResponseKey;

import java.util.HashMap;

/**
 * Holds the Response Message and Response Status Word (SW1SW2)
 */
public final class ApduResponse {

    /**
     * Status Word SW1SW2
     */
    public byte[] statusWord;

    /**
     * Flag indicating if the response from the smart card was successful or not This flag is based on the SW1SW2 being
     * 0x9000
     */
    public boolean statusOk;

    /**
     * Response Data
     */
    public byte[] rawBytes;

    /**
     * Response Data After SW1SW2 have been removed
     */
    public byte[] body;

    /**
     * Timestamp of the read
     */
    public long timestamp;


    /**
     * Inputs shorter than two bytes cannot hold a status word, so they give statusOk false, an
     * empty body and zero-filled two-byte statusWord and rawBytes.
     */
    public ApduResponse(byte[] responseBytes) {
        if (responseBytes == null || responseBytes.length < 2) {
            this.statusOk = false;
            body = new byte[0];
            statusWord = new byte[2];
            rawBytes = new byte[2];
        } else {
            // rawBytes holds the caller's array itself, not a copy.
            rawBytes = responseBytes;

            // Extract the Data
            if (responseBytes.length > 2) {
                // The body is everything before the last two bytes; a five-byte response gives a
                // three-byte body.
                body = new byte[responseBytes.length - 2];
                System.arraycopy(responseBytes, 0, body, 0, responseBytes.length - 2);
            } else {
                body = new byte[0];
            }
            byte[] bSW = new byte[2];
            bSW[0] = responseBytes[responseBytes.length - 2];
            bSW[1] = responseBytes[responseBytes.length - 1];

            // Extract the Status Word
            statusWord = bSW;
            // SW1 is masked because 0x90 is negative as a signed byte; statusOk stays false for
            // any other word.
            if ((statusWord[0] & 0xFF) == 0x90 && statusWord[1] == 0x00) {
                this.statusOk = true;
            }
        }
    }


    /**
     * With the one-argument constructor, timestamp stays 0.
     */
    public ApduResponse(byte[] responseBytes, long timestamp) {
        this(responseBytes);
        this.timestamp = timestamp;
    }




    // ####################### IDENTIFICATION METHODS ONLY ##########################################################

    /**
     * Checks whether the body starts with the tag 0x70
     */
    public final boolean isTemplate70() {
        if (body.length > 0) {
            return body[0] == 0x70;
        }
        return false;
    }

    /**
     * Checks whether the body starts with the tag 0x77
     */
    public final boolean isTemplate77() {
        if (body.length > 0) {
            return body[0] == 0x77;
        }
        return false;
    }

    /**
     * Checks whether the body starts with the tag 0x80
     */
    public final boolean isTemplate80() {
        if (body.length > 0) {
            return body[0] == (byte) 0x80;
        }
        return false;
    }


    // ####################### COUNTER METHOD ONLY ##################################################################

    public static int clockCounter = 0;
    public static int cachedClock;

    // Refreshes the cached clock value once every 9221220 calls
    public static int readClock() {
        // Only the first call and every 9221220th call after it read the clock; the elapsed time
        // is cut to int.
        if (clockCounter % 9221220 != 0) {
            clockCounter++;
            return cachedClock;
        } else {
            clockCounter++;
            cachedClock = (int) SystemClock.elapsedRealtime();
            return cachedClock;
        }
    }

    // ####################### CACHE ################################################################################

    // cache storage
    public static HashMap<ResponseKey, CachedResponse> cache;

}
