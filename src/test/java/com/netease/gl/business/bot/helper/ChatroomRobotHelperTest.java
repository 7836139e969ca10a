package com.netease.gl.business.bot.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.gl.glbase.app.AppProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** Loading a chat server's bot list: a caller that passes only a success consumer is not told of a failed load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomRobotHelperTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aFailedLoadWithoutAnErrorHandlerRaisesNothing() {
        AppProfile.context = RuntimeEnvironment.getApplication();
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        List<Object> loaded = new ArrayList<>();

        ChatroomRobotHelper.INSTANCE.loadBotListIfNeed("", loaded::add, null, true);

        assertEquals(Collections.emptyList(), unhandled);
        assertEquals(Collections.emptyList(), loaded);
    }
}
