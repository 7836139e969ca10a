package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewClickTrackerTest {

    @After
    public void tearDown() {
        ViewClickTracker.setReceiver(null);
    }

    @Test
    public void clickHandlersPassTheClickedViewOn() {
        List<View> clicks = new ArrayList<>();
        ViewClickTracker.setReceiver(clicks::add);
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(v -> ViewClickTracker.trackClick(v));

        button.performClick();
        ClickTracker.trackClick(button);

        assertEquals(2, clicks.size());
        assertSame(button, clicks.get(0));
        assertSame(button, clicks.get(1));
    }

    @Test
    public void clicksWithoutReceiverOrViewAreDropped() {
        View button = new View(RuntimeEnvironment.getApplication());
        ViewClickTracker.trackClick(button);

        List<View> clicks = new ArrayList<>();
        ViewClickTracker.setReceiver(clicks::add);
        ViewClickTracker.trackClick(null);
        assertEquals(0, clicks.size());
    }
}
