package com.netease.gl.compfeed.feed.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.interfaces.IEventTracker;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The post page's creator-task prompt (PostRichFeedFragment shows it before posting a feed with media that no creator
 * task holds): each of its buttons hands on to its own listener once and closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogPostAttachCreatorTaskTest {

    private Activity activity;
    private final int[] calls = new int[2];

    @Before
    public void setUp() {
        IEventTracker tracker = (IEventTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IEventTracker.class}, (p, m, a) -> null);
        Sdks.Companion.setServiceLogSdk((ServiceLogSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceLogSdk.class}, (p, m, a) -> "eventTracker".equals(m.getName()) ? tracker : null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    private DialogPostAttachCreatorTask show() {
        DialogPostAttachCreatorTask dialog = new DialogPostAttachCreatorTask(activity, "sq1");
        dialog.setListener(() -> {
            calls[0]++;
            return kotlin.Unit.INSTANCE;
        }, () -> {
            calls[1]++;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void eachButtonHandsOnToItsListener() {
        DialogPostAttachCreatorTask confirmed = show();
        confirmed.findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirmed.isShowing());
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);

        DialogPostAttachCreatorTask cancelled = show();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(1, calls[0]);

        DialogPostAttachCreatorTask closed = show();
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
        assertEquals(2, calls[0]);
        assertEquals(1, calls[1]);
    }
}
