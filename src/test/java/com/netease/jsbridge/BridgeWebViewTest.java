package com.netease.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeWebViewTest {

    @Test
    public void pageQueueReachesHandlersAndAnswersGoBackUnderTheCallbackId() {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        webView.setStartupMessage(null);
        List<String> got = new ArrayList<>();
        webView.registerHandler("share", (data, function) -> {
            got.add(data);
            function.onCallBack("{\"code\":0}");
        });
        List<Message> sent = new ArrayList<>();
        webView.setStartupMessage(sent);

        webView.dispatchQueue("[{\"handlerName\":\"share\",\"data\":\"{\\\"url\\\":\\\"u\\\"}\",\"callbackId\":\"cb_1\"}]");

        assertEquals("{\"url\":\"u\"}", got.get(0));
        assertEquals(1, sent.size());
        assertEquals("cb_1", sent.get(0).getResponseId());
        assertEquals("{\"code\":0}", sent.get(0).getResponseData());
    }

    @Test
    public void pageAnswerGoesToTheNativeCallOnceAndUnnamedCallsToTheDefaultHandler() {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        List<String> answers = new ArrayList<>();
        webView.callHandler("notifyVideoChange", "{}", answers::add);
        String callbackId = webView.getStartupMessage().get(0).getCallbackId();
        String answer = "[{\"responseId\":\"" + callbackId + "\",\"responseData\":\"ok\"}]";

        webView.dispatchQueue(answer);
        webView.dispatchQueue(answer);
        assertEquals(1, answers.size());
        assertEquals("ok", answers.get(0));

        webView.dispatchQueue("[{\"data\":\"x\",\"callbackId\":\"cb_2\"}]");
        Message reply = webView.getStartupMessage().get(1);
        assertEquals("cb_2", reply.getResponseId());
        assertEquals(DefaultHandler.RESPONSE, reply.getResponseData());
    }

    @Test
    public void returnUrlsSplitIntoFunctionAndData() {
        String url = BridgeUtil.YY_FETCH_QUEUE + "[{\"data\":\"a/b\"}]";
        assertEquals("_fetchQueue", BridgeUtil.getFunctionFromReturnUrl(url));
        assertEquals("[{\"data\":\"a/b\"}]", BridgeUtil.getDataFromReturnUrl(url));
        assertEquals("_fetchQueue", BridgeUtil.parseFunctionName(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA));
        // A queue that cannot be read gives no messages, and JSON nulls stay null.
        assertTrue(Message.toArrayList("not json").isEmpty());
        assertNull(Message.toObject("{\"callbackId\":null}").getCallbackId());
    }
}
