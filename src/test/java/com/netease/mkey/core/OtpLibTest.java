package com.netease.mkey.core;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The key's one-time codes against the SHA-1 test values of RFC 6238 (last six digits). */
public class OtpLibTest {

    private static final byte[] SEED = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void codesMatchRfc6238Vectors() {
        OtpLib lib = OtpLib.getInstance();
        assertEquals(287082, lib.getOtpValue(59L, 1L, SEED));
        assertEquals(81804, lib.getOtpValue(1111111109L, 1L, SEED));
        assertEquals(50471, lib.getOtpValue(1111111111L, 1L, SEED));
        assertEquals(5924, lib.getOtpValue(1234567890L, 1L, SEED));
        assertEquals(279037, lib.getOtpValue(2000000000L, 1L, SEED));
        assertEquals(353130, lib.getOtpValue(20000000000L, 1L, SEED));
    }

    @Test
    public void codeHoldsWithinItsThirtySecondSlice() {
        OtpLib lib = OtpLib.getInstance();
        assertEquals(lib.getOtpValue(1111111110L, 1L, SEED), lib.getOtpValue(1111111139L, 1L, SEED));
    }

    @Test
    public void otpStringPadsToSixDigits() {
        // key "3132..30" is the hex of the RFC seed; the offset puts server time inside the slice of 1234567890
        long offset = System.currentTimeMillis() / 1000 - 1234567890L;
        assertEquals("005924", OtpLib.getInstance().getOtpString(offset, "1", "3132333435363738393031323334353637383930"));
    }
}
