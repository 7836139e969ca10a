package com.netease.gl.serviceutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cache keys of the video pre-load and the glog detail: a string's MD5 in lower-case hex. */
public class MD5UtilTest {
    @Test
    public void givesTheLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5Str("abc"));
    }
}
