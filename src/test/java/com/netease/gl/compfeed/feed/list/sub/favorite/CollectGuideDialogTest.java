package com.netease.gl.compfeed.feed.list.sub.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.interfaces.IEventTracker;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites page's collect guide (LikeFavoriteActivity): with no remote image it shows at once on request,
 * tells its page once that it was seen (the page records it per user), closes on "confirm", and a dialog shows
 * only once.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectGuideDialogTest {

    @Test
    public void showsOnceAndReportsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IEventTracker tracker = (IEventTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IEventTracker.class}, (p, m, a) -> null);
        Sdks.Companion.setServiceLogSdk((ServiceLogSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceLogSdk.class}, (p, m, a) -> "eventTracker".equals(m.getName()) ? tracker : null));
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        int[] shown = {0};
        CollectGuideDialog dialog = new CollectGuideDialog(activity, null, () -> "page", () -> {
            shown[0]++;
            return kotlin.Unit.INSTANCE;
        });

        dialog.requestShow();
        assertTrue(dialog.isShowing());
        assertEquals(1, shown[0]);

        dialog.findViewById(R.id.tv_collect_guide_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog.requestShow();
        assertFalse(dialog.isShowing());
        assertEquals(1, shown[0]);
    }
}
