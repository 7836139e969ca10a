package com.netease.gl.api.model.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.gl.serviceim.api.UserInfoObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Fans user-info changes out to the registered observers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoObservableTest {

    @Test
    public void observerThatUnregistersInItsCallbackDoesNotStopTheOthers() {
        UserInfoObservable observable = new UserInfoObservable(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        observable.registerObserver(new UserInfoObserver() {
            @Override
            public void onUserInfoChanged(List<String> accounts) {
                calls.add("first");
                observable.registerObserver(this, false);
            }
        }, true);
        observable.registerObserver(accounts -> calls.add("second"), true);

        observable.notifyUserInfoChanged(Collections.singletonList("acc1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("first", "second"), calls);
    }
}
