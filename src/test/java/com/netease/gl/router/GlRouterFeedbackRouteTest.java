package com.netease.gl.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.netease.gl.ui.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The router's handler chain (GlRouter's, which needs the app's Sdks to build its link chain) takes the feedback route to the feedback screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlRouterFeedbackRouteTest {

    @Test
    public void theFeedbackRouteOpensTheFeedbackScreenOnlyWithItsData() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GlRouterHandlerChain handlers = GlRouterChainFactory.createHandlerChain();

        handlers.handle(activity, new GlRouterParams(78, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());

        GlRouterParams route = new GlRouterParams(78, "");
        route.setExtStr("{\"type\":\"1\",\"scene\":\"game\",\"gameCode\":\"g1\"}");
        handlers.handle(activity, route);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), started.getComponent().getClassName());
    }
}
