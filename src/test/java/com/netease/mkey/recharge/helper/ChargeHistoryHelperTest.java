package com.netease.mkey.recharge.helper;

import static org.junit.Assert.assertEquals;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Pair;

/**
 * The recharge screen's first-charge rule: an account with no record counts as first day and not
 * charged; after a charge is recorded it is still first day but charged, and other accounts are not
 * touched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class ChargeHistoryHelperTest {

    @Test
    public void aRecordedChargeIsKeptPerAccount() throws Exception {
        ChargeHistoryHelper helper = ChargeHistoryHelper.INSTANCE;

        assertEquals(new Pair<>(true, true), helper.getHistory("a@163.com"));
        helper.updateChargeHistory("a@163.com");
        long end = System.currentTimeMillis() + 5000;
        while (helper.getHistory("a@163.com").getSecond() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(new Pair<>(true, false), helper.getHistory("a@163.com"));
        assertEquals(new Pair<>(true, true), helper.getHistory("b@163.com"));
    }
}
