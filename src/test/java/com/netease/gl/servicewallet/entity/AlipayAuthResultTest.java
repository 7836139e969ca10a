package com.netease.gl.servicewallet.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlipayAuthResultTest {

    private static Map<String, String> raw(String status, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", "memo");
        return map;
    }

    @Test
    public void readsTheAuthCodeFromTheResultPairs() {
        AlipayAuthResult result = new AlipayAuthResult(
                raw("9000", "success=\"true\"&result_code=\"200\"&auth_code=\"abc\"&alipay_open_id=\"id1\""), true);
        assertEquals(9000, result.getResultStatusCode());
        assertEquals("abc", result.getAuthCode());
        assertEquals("200", result.getResultCode());
        assertEquals("id1", result.getAlipayOpenId());
        assertEquals("memo", result.getMemo());
    }

    @Test
    public void keepsQuotesUnlessAskedAndToleratesBadInput() {
        assertEquals("\"abc\"", new AlipayAuthResult(raw("9000", "auth_code=\"abc\""), false).getAuthCode());
        AlipayAuthResult cancelled = new AlipayAuthResult(raw("x", null), true);
        assertEquals(0, cancelled.getResultStatusCode());
        assertNull(cancelled.getAuthCode());
        assertNull(new AlipayAuthResult(null, true).getAuthCode());
    }
}
