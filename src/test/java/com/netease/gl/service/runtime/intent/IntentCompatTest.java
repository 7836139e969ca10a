package com.netease.gl.service.runtime.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Point;

import com.netease.gl.service.runtime.ServiceIntentImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntentCompatTest {

    // Before a screen is started its Parcelable extras are kept in the process and only an id travels;
    // on arrival they are put back once, and plain extras travel as they are.
    @Test
    public void parcelableExtrasTravelAsAnIdAndComeBackOnArrival() {
        ServiceIntentImp sdk = new ServiceIntentImp();
        ArrayList<Point> list = new ArrayList<>();
        list.add(new Point(3, 4));
        Intent intent = new Intent()
                .putExtra("point", new Point(1, 2))
                .putExtra("points", new Point[]{new Point(5, 6)})
                .putExtra("list", list)
                .putExtra("name", "feed");

        Intent sent = sdk.before(intent);
        assertNull(sent.getParcelableExtra("point"));
        assertNull(sent.getParcelableArrayExtra("points"));
        assertNull(sent.getParcelableArrayListExtra("list"));
        assertEquals("feed", sent.getStringExtra("name"));

        Intent received = sdk.after(new Intent(sent));
        assertEquals(new Point(1, 2), received.getParcelableExtra("point"));
        assertEquals(new Point(5, 6), received.getParcelableArrayExtra("points")[0]);
        assertEquals(list, received.getParcelableArrayListExtra("list"));

        assertNull(sdk.after(new Intent(sent)).getParcelableExtra("point"));
    }
}
