package com.netease.gl.flutter.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@RunWith(RobolectricTestRunner.class)
public class MessengerTest {

    /** Records which of the two answers each dispatch gave. */
    static class Answers implements ResultCallback {
        final List<String> log = new ArrayList<>();
        MethodResponse last;

        @Override
        public void onSuccess(MethodResponse response) {
            log.add("ok:" + response.getName());
            last = response;
        }

        @Override
        public void onFail(MethodResponse response) {
            log.add("fail:" + response.getName());
            last = response;
        }
    }

    // A registered method gets the caller's parameters, and what it returns goes back as a success.
    @Test
    public void registeredMethodsGetTheirParametersAndAnswer() {
        List<Object> seen = new ArrayList<>();
        Messenger.register("t.echo", (InvokeWithReturn) params -> params.get("name"));
        Messenger.register("t.note", (InvokeWithoutReturn) params -> seen.add(params.get("id")));
        Messenger.register("t.later", (SuspendInvokeWithReturn) (MethodRequest params, Continuation<? super Object> c) -> "done");

        Answers answers = new Answers();
        Messenger.dispatch("t.echo", Collections.singletonMap("name", "gl"), answers);
        assertTrue(answers.last.getResult().containsValue("gl"));
        Messenger.dispatch("t.note", Collections.singletonMap("id", 7), answers);
        Messenger.dispatch("t.note", null, answers);
        Messenger.dispatch("t.later", Collections.emptyMap(), answers);
        assertTrue(answers.last.getResult().containsValue("done"));

        assertEquals(List.of("ok:t.echo", "ok:t.note", "ok:t.note", "ok:t.later"), answers.log);
        assertEquals(java.util.Arrays.asList(7, null), seen);
    }

    // An unknown method, parameters that are not a map, and a method that throws all answer with a failure.
    @Test
    public void unknownMethodsBadParametersAndThrowingMethodsFail() {
        List<Object> calls = new ArrayList<>();
        Messenger.register("t.boom", (InvokeWithoutReturn) params -> {
            calls.add(params);
            throw new IllegalStateException("boom");
        });

        Answers answers = new Answers();
        Messenger.dispatch("t.none", Collections.emptyMap(), answers);
        Messenger.dispatch("t.boom", "not a map", answers);
        assertEquals(0, calls.size());
        Messenger.dispatch("t.boom", Collections.emptyMap(), answers);

        assertEquals(List.of("fail:t.none", "fail:t.boom", "fail:t.boom"), answers.log);
        assertEquals(1, calls.size());
    }
}
