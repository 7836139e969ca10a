package com.privilin.hmcp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The process-wide cache: an old entry's expiry never removes a value put again under its key. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void expiryThatAlreadyStartedKeepsTheValuePutAgain() throws Exception {
        synchronized (CacheUtil.class) {
            CacheUtil.put("cid", "old", 1L);
            // The expiry task starts and waits for the class lock held here.
            Thread.sleep(300);
            CacheUtil.put("cid", "new");
        }
        Thread.sleep(300);
        assertEquals("new", CacheUtil.get("cid"));
        CacheUtil.remove("cid");
    }
}
