package com.netease.epay.sdk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Routing a business the SDK can't serve ends it at once as failed (FC0008) through the caller's callback: a key
 * that the manifest doesn't name, and a manifest entry whose controller is not in the app (the universal cashier,
 * which EpayHelper's order pay routes to).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControllerRouterTest {

    private final List<ControllerResult> results = new ArrayList<>();

    private final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void dealResult(ControllerResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        ControllerRouter.initCtrlManifest(RegisterCenter.getEpaySdkCtrlList());
    }

    @After
    public void tearDown() {
        ControllerRouter.clearAllControllers();
    }

    @Test
    public void unservedBusinessEndsAtOnceAsFailed() throws Exception {
        ControllerRouter.route("noSuchBusiness", RuntimeEnvironment.getApplication(), null, callback);
        ControllerRouter.route("universalPay", RuntimeEnvironment.getApplication(),
                new JSONObject().put("orderId", "o-1"), callback);

        assertEquals(2, results.size());
        assertEquals("FC0008", results.get(0).code);
        assertEquals("找不到key对应的controller", results.get(0).msg);
        assertEquals("FC0008", results.get(1).code);
        assertEquals("操作失败，暂不支持：universalPay", results.get(1).msg);
        assertFalse(results.get(1).isSuccess);
        assertNull(ControllerRouter.getController("universalPay"));
    }
}
