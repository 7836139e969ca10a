package com.netease.gl.compfeed.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.netease.gl.compfeed.redpacket.circle.CircleRedPacketActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The circle red packet's see-through placeholder, as GlDialogQueue shows it: it opens the red packet
 * screen and stays until that screen finishes (PlaceholderDialogDismissEvent), then hands on to the
 * dialog queue; a packet that can't be opened closes it at once; a newer placeholder closes the older one.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPlaceholderDialogTest {

    private Activity activity;
    private int next;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the red packet screen ignores taps within 1.5 s of the last one; the clock starts anew each test
        Field last = CircleRedPacketActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private RedPacketPlaceholderDialog show(SquarePacketParam param) {
        RedPacketPlaceholderDialog dialog = new RedPacketPlaceholderDialog(activity, param);
        dialog.setNextFunction(() -> { next++; return kotlin.Unit.INSTANCE; });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static SquarePacketParam packet(String id) {
        return new SquarePacketParam().appKey("g1").server("s1").roleId("r1").squareId("sq").redPacketId(id);
    }

    @Test
    public void opensThePacketAndClosesWhenItsScreenFinishes() {
        RedPacketPlaceholderDialog dialog = show(packet("p1"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CircleRedPacketActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(dialog.isShowing());
        assertEquals(0, next);

        EventbusUtil.post(new PlaceholderDialogDismissEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(dialog.isShowing());
        assertEquals(1, next);
    }

    @Test
    public void packetWithoutRoleClosesAtOnce() {
        RedPacketPlaceholderDialog dialog = show(new SquarePacketParam().appKey("g1").server("s1"));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        assertEquals(1, next);
    }

    @Test
    public void newerPlaceholderClosesTheOlder() {
        RedPacketPlaceholderDialog first = show(packet("p1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RedPacketPlaceholderDialog second = show(packet("p2"));

        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        second.dismiss();
    }
}
