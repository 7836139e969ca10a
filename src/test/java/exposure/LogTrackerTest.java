package exposure;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogTrackerTest {

    /** A view logs with the parameters of the nearest view above it that has some. */
    @Test
    public void nearestBoundAncestorGivesTheParams() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout list = new FrameLayout(page.getContext());
        View item = new View(page.getContext());
        page.addView(list);
        list.addView(item);
        assertNull(LogTracker.paramsOf(item));

        ExposureParams pageParams = new ExposureParams("page");
        LogTracker.bindPage(page, pageParams);
        assertSame(pageParams, LogTracker.paramsOf(item));

        ExposureParams listParams = new ExposureParams("list");
        LogTracker.bind(list, listParams);
        assertSame(listParams, LogTracker.paramsOf(item));
        assertSame(pageParams, LogTracker.paramsOf(page));
    }
}
