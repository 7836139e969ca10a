package com.netease.epay.sdk.router.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How an h5 router URL names its command (biz) and the command's arguments (bizp, Base64).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlBizParserTest {

    @Test
    public void readsCommandAndKeepsOnlyWholePairsOfItsArguments() throws Exception {
        String bizp = Base64.encodeToString("a=1&b=2=3&c=&d=4".getBytes(), Base64.NO_WRAP);
        IBizParser parser = new UrlBizParser("https://x.test/page?k=v&biz=cmd_1&bizp=" + bizp);
        assertEquals("cmd_1", parser.parseBiz());
        JSONObject params = parser.parseBizParams();
        assertEquals("{\"a\":\"1\",\"d\":\"4\"}", params.toString());
    }

    @Test
    public void plainUrlIsNoCommand() {
        IBizParser parser = new UrlBizParser("https://x.test/page?k=v");
        assertNull(parser.parseBiz());
        assertEquals(0, parser.parseBizParams().length());
        assertFalse(UrlBizManager.getInst().handleBiz(RuntimeEnvironment.getApplication(), "https://x.test/page?k=v"));
    }
}
