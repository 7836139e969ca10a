package com.netease.gl.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.gl.mkey.core.WxpayResult;
import com.netease.gl.service.base.event.WeChatOnRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat hands its answers to these two screens, which post them for the pages that wait on them.
 * (onCreate is not run: the WeChat SDK's classes that it loads fail bytecode verification on the test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryActivitiesTest {

    public static class Answers {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onPay(WxpayResult result) {
            events.add(result);
        }

        @Subscribe
        public void onResp(WeChatOnRespEvent event) {
            events.add(event);
        }
    }

    private final Answers answers = new Answers();

    @Before
    public void register() {
        EventBus.getDefault().register(answers);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(answers);
    }

    private static BaseResp signInAnswer() {
        return new BaseResp() {
            @Override
            public int getType() {
                return 1;
            }

            @Override
            public boolean checkArgs() {
                return true;
            }
        };
    }

    /** The pay result goes to the recharge page; other answers are not pay results. */
    @Test
    public void payScreenPostsOnlyPayResults() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).get();
        PayResp pay = new PayResp();
        pay.errCode = -2;
        pay.errStr = "cancelled";
        activity.onResp(pay);
        activity.onResp(signInAnswer());

        assertEquals(1, answers.events.size());
        WxpayResult result = (WxpayResult) answers.events.get(0);
        assertEquals(-2, result.code);
        assertEquals("cancelled", result.msg);
    }

    /** A sign-in or share answer is posted as it came and the screen closes. */
    @Test
    public void entryScreenPostsTheAnswerAndCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).get();
        BaseResp answer = signInAnswer();
        activity.onResp(answer);

        assertEquals(1, answers.events.size());
        assertSame(answer, ((WeChatOnRespEvent) answers.events.get(0)).resp);
        assertTrue(activity.isFinishing());
    }
}
