package com.netease.epay.sdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.SuggestAction;
import com.netease.epay.sdk.base.ui.SuggestActionFragment;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The response envelope and how an outcome reaches a callback and a controller's caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetCallbackFlowTest {

    static class Recorder implements INetCallback<Object> {
        final List<String> calls = new ArrayList<>();
        boolean takeFailure;

        @Override public void success(FragmentActivity activity, Object o) { calls.add("success:" + o); }
        @Override public boolean parseFailureBySelf(NewBaseResponse r) { calls.add("self:" + r.retcode); return takeFailure; }
        @Override public JSONObject updateRiskParam(FragmentActivity a, JSONObject p) { return p; }
        @Override public boolean onSuggestionError(FragmentActivity a, String t, NewBaseResponse r, boolean b) { return false; }
        @Override public void onRiskBlock(FragmentActivity a, NewBaseResponse r) { }
        @Override public void onLaterDeal(FragmentActivity a, NewBaseResponse r) { }
        @Override public Object onBodyJson(String body) { return null; }
        @Override public void onUnhandledFail(FragmentActivity a, NewBaseResponse r) { calls.add("unhandled:" + r.retcode); }
        @Override public void onResponseArrived() { calls.add("arrived"); }
        @Override public void onUIChanged(FragmentActivity a, NewBaseResponse r) { }
        @Override public Class targetResponseClass() { return null; }
    }

    @Test
    public void envelopeReadsServerNamesAndOnlyZeroesSucceed() {
        NewBaseResponse<?> unpaid = new Gson().fromJson(
                "{\"operationResp\":\"060001\",\"detailMsg\":\"未支付\",\"challengeError\":{\"cardArray\":\"a;b\"}}",
                NewBaseResponse.class);
        assertEquals("060001", unpaid.retcode);
        assertEquals("未支付", unpaid.retdesc);
        assertEquals("a;b", unpaid.riskType.cardArray);
        assertTrue(unpaid.platformHasOtherPayMethod);
        assertFalse(unpaid.isSuccess());
        assertTrue(new NewBaseResponse<>("000000", null).isSuccess());
        assertEquals("FC0000", new NewBaseResponse<>(ErrorConstant.CUSTOM_CODE.USER_ABORT).retcode);
    }

    @Test
    public void failureGoesToTheCallbackUnlessItTakesItItself() {
        Recorder r = new Recorder();
        NewBaseResponse<Object> fail = new NewBaseResponse<>("060001", "未支付");
        r.onSuccess(fail);
        r.onCompleteFailure(fail);
        assertEquals("[arrived, self:060001, unhandled:060001]", r.calls.toString());

        Recorder self = new Recorder();
        self.takeFailure = true;
        self.onCompleteFailure(fail);
        assertEquals("[self:060001]", self.calls.toString());

        NewBaseResponse<Object> ok = new NewBaseResponse<>("000000", "");
        ok.result = "R";
        self.onCompleteSuccess(ok);
        assertEquals("success:R", self.calls.get(1));
    }

    @Test
    public void eventsBecomeControllerResults() throws Exception {
        BaseEvent abort = new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT);
        assertFalse(abort.isSuccess);
        BaseEvent done = new BaseEvent("000000", "ok");
        done.obj = new JSONObject("{\"orderId\":\"o1\"}");
        final ControllerResult[] got = new ControllerResult[1];
        ControllerCallback cb = new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                got[0] = result;
            }
        };
        cb.sendResult(new ControllerResult(done));
        assertTrue(got[0].isSuccess);
        assertEquals("o1", got[0].otherParams.optString("orderId"));
        assertNull(new ControllerResult(abort).otherParams);
    }

    @Test
    public void aFailureWithSuggestionsShowsThemAndClosingFallsBackToTheFailure() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        NetCallback<Object> cb = new NetCallback<Object>() {
            @Override
            public void success(FragmentActivity a, Object o) {
                calls.add("success");
            }

            @Override
            public void onUnhandledFail(FragmentActivity a, NewBaseResponse response) {
                calls.add("unhandled:" + response.retcode);
            }
        };
        NewBaseResponse<Object> plain = new NewBaseResponse<>("060001", "未支付");
        assertFalse(cb.onSuggestionError(activity, null, plain, false));

        NewBaseResponse<Object> suggested = new NewBaseResponse<>("060001", "未支付");
        suggested.suggestActions = Collections.singletonList(new SuggestAction());
        assertTrue(cb.onSuggestionError(activity, null, suggested, false));
        shadowOf(Looper.getMainLooper()).idle();
        SuggestActionFragment shown = (SuggestActionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SuggestActionFragment.class.getSimpleName());
        shown.getDialog().findViewById(com.netease.gl.R.id.btn_suggest_close).performClick();
        assertEquals("[unhandled:060001]", calls.toString());
    }

    @Test
    public void aRequestThatCannotConnectEndsAsAFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String base = server.url("/sdk_api/v1/").toString();
        server.shutdown();
        String loginUrl = BaseConstants.EPAY_H5_LOGIN_URL;
        SdkConfig.setEpaySdkUrl(RuntimeEnvironment.getApplication(), base);
        try {
            Recorder r = new Recorder();
            HttpClient.executeRequest(new EpayNetRequest("main.htm", false, new JSONObject(), null), null, r, HttpClient.LOADING_NO);
            for (int i = 0; i < 200 && r.calls.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[arrived, self:FC0002, unhandled:FC0002]", r.calls.toString());
        } finally {
            SdkConfig.reSetUrl();
            BaseConstants.EPAY_H5_LOGIN_URL = loginUrl;
        }
    }
}
