package autotrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tracking.ViewClickTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoTrackSdkTest {

    @After
    public void tearDown() {
        ViewClickTracker.setReceiver(null);
        AutoTrackSdk.getInstance().setCallback(null);
    }

    /** Once started, a tracked click reaches the app's callback on the track thread with its view path. */
    @Test
    public void trackedClickReachesTheCallbackWithItsPath() throws Exception {
        CountDownLatch reported = new CountDownLatch(1);
        View[] clicked = new View[1];
        String[] path = new String[1];
        AutoTrackSdk.getInstance().init(RuntimeEnvironment.getApplication());
        AutoTrackSdk.getInstance().setCallback(new AutoTrackService.Callback() {
            @Override public void trackTabLayoutSelected(Object tab, String text) { }
            @Override public void trackViewOnClick(View view, String text) {
                clicked[0] = view;
                path[0] = text;
                reported.countDown();
            }
            @Override public void uploadCodeCoverageInfo(String clz) { }
        });
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        Button button = new Button(RuntimeEnvironment.getApplication());
        page.addView(button);

        ViewClickTracker.trackClick(button);

        assertTrue(reported.await(5, TimeUnit.SECONDS));
        assertSame(button, clicked[0]);
        assertEquals("FrameLayout/Button[0]", path[0]);
    }
}
