package com.netease.epay.sdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The rules the SDK's request bodies and URLs are built by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogicUtilTest {

    @Test
    public void jsonPutIgnoresNullTargetsAndPutAllOverwrites() throws Exception {
        LogicUtil.jsonPut(null, "a", 1);
        JSONObject to = new JSONObject("{\"a\":1,\"b\":2}");
        LogicUtil.jsonPut(to, null, 3);
        LogicUtil.jsonPut(to, "nan", Double.NaN);
        assertFalse(to.has("nan"));
        LogicUtil.jsonPutAll(to, new JSONObject("{\"b\":5,\"c\":\"x\"}"));
        assertEquals("{\"a\":1,\"b\":5,\"c\":\"x\"}", to.toString());
        JSONObject copy = LogicUtil.cloneJsonObject(to);
        LogicUtil.jsonPut(copy, "a", 9);
        assertEquals(1, to.getInt("a"));
    }

    @Test
    public void urlParamsAreAppendedEncodedAndReadBack() {
        assertEquals("https://h/p?orderId=a%20b", LogicUtil.addUrlParam("https://h/p", "orderId", "a b"));
        assertEquals("https://h/p?x=1&y=2#f", LogicUtil.addUrlParam("https://h/p?x=1#f", "y", "2"));
        assertEquals("https://h/p", LogicUtil.addUrlParam("https://h/p", "y", null));
        Map<String, String> params = LogicUtil.tearApart("https://h/p?x=1&name=a%20b#frag");
        assertEquals("1", params.get("x"));
        assertEquals("a b", params.get("name"));
        assertTrue(LogicUtil.tearApart(null).isEmpty());
    }

    @Test
    public void amountsAndInvokeUrls() {
        assertEquals(new BigDecimal("12.50"), LogicUtil.getBigDecimalFromString("12.50"));
        assertEquals(BigDecimal.ZERO, LogicUtil.getBigDecimalFromString("abc"));
        assertEquals("12,345", LogicUtil.getSplitNum("12345"));
        assertEquals("13800138000", LogicUtil.catchPhoneNum("请拨打13800138000咨询"));
        assertNull(LogicUtil.catchPhoneNum("no number"));
        assertTrue(LogicUtil.isInvokeSdk("epay://sdk?scene=pay&params=%7B%7D"));
        assertFalse(LogicUtil.isInvokeSdk("epay://sdk?scene=pay"));
        assertFalse(LogicUtil.isScanPay(" "));
    }
}
