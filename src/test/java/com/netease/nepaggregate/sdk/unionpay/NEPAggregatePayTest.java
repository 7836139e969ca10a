package com.netease.nepaggregate.sdk.unionpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.netease.nepaggregate.sdk.EPayDataWrapFactory;
import com.netease.nepaggregate.sdk.open.NEPAggregatePay;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult.Channel;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult.PayCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The aggregate pay: union pay runs in its own screen and hands the plug-in's answer to the caller;
 * a channel missing from the build fails. (WeChat pay is not run here: the WeChat SDK's classes
 * fail the JVM's verifier once Robolectric instruments them.)
 */
@RunWith(RobolectricTestRunner.class)
public class NEPAggregatePayTest {

    private final List<NEPAggregatePayResult> results = new ArrayList<>();

    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void unionPayRunsInItsScreenAndReportsTheCancel() {
        Activity host = host();
        new NEPAggregatePay(host).unionPay("{\"orderInfo\":\"tn-1\"}", results::add);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UnionPayActivity.class.getName(), started.getComponent().getClassName());

        UnionPayActivity screen = Robolectric.buildActivity(UnionPayActivity.class, started).setup().get();
        assertTrue(results.isEmpty());
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));

        assertEquals(1, results.size());
        assertEquals(PayCode.FAIL_CANCEL, results.get(0).code);
        assertEquals(Channel.CHANNEL_UNION, results.get(0).channel);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unionPayWithoutOrderFailsAndAnswerWithoutResultFails() {
        Activity host = host();
        new NEPAggregatePay(host).unionPay("", results::add);
        Robolectric.buildActivity(UnionPayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertEquals(PayCode.ERROR_PARAMETER, results.get(0).code);

        new NEPAggregatePay(host).unionPay("{\"token\":\"tn-2\"}", results::add);
        UnionPayActivity screen = Robolectric.buildActivity(UnionPayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        assertEquals(2, results.size());
        assertEquals(PayCode.ERROR_FAIL, results.get(1).code);
        assertEquals(Channel.CHANNEL_UNION, results.get(1).channel);
    }

    @Test
    public void aPayStartedFromAResultGetsItsOwnResult() {
        Activity host = host();
        new NEPAggregatePay(host).ePay("{}", result -> {
            results.add(result);
            new NEPAggregatePay(host).unionPay("{\"orderInfo\":\"tn-3\"}", results::add);
        }, null);
        UnionPayActivity screen = Robolectric.buildActivity(UnionPayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));

        assertEquals(2, results.size());
        assertEquals(PayCode.FAIL_CANCEL, results.get(1).code);
        assertEquals(Channel.CHANNEL_UNION, results.get(1).channel);
    }

    @Test
    public void channelMissingFromTheBuildFails() {
        new NEPAggregatePay(host()).ePay("{}", results::add, null);

        assertEquals(1, results.size());
        assertEquals(PayCode.ERROR_FAIL, results.get(0).code);
        assertEquals(Channel.CHANNEL_EPAY, results.get(0).channel);
    }

    @Test
    public void epayOrderWrapsTheCardChoiceInFrontOfTheOrder() throws Exception {
        String wrapped = EPayDataWrapFactory.wrap("{\"orderId\":\"o1\"}", true, "q-9");
        String[] parts = EPayDataWrapFactory.resolveWrapPayData(wrapped);
        assertEquals("{\"orderId\":\"o1\"}", parts[0]);
        org.json.JSONObject head = new org.json.JSONObject(parts[1]);
        assertTrue(head.getBoolean(EPayDataWrapFactory.ADD_CARD_MODE));
        assertEquals("q-9", head.getString(EPayDataWrapFactory.QUICK_PAY_ID));

        assertArrayEquals(new String[]{"plain", null}, EPayDataWrapFactory.resolveWrapPayData("plain"));
        assertNull(EPayDataWrapFactory.resolveWrapPayData(null));
    }
}
