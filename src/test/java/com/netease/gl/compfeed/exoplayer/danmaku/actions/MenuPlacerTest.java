package com.netease.gl.compfeed.exoplayer.danmaku.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MenuPlacerTest {

    /** A 1000 x 2000 px container whose whole area is safe. */
    private static final ContainerBounds ROOT = new ContainerBounds(0, 0, 1000, 2000);
    private static final DanmakuMenuNormalizedRect SAFE = new DanmakuMenuNormalizedRect(0f, 0f, 1f, 1f);

    private static MenuBounds place(float x, float y, float width, float height, int menuWidth, int menuHeight) {
        return MenuPlacerKt.place(ROOT, new DanmakuMenuNormalizedRect(x, y, width, height), SAFE,
                menuWidth, menuHeight, 8, 0);
    }

    @Test
    public void theMenuSitsAboveTheAnchorCentredOnIt() {
        // anchor top 1000 px, centre 500 px: 1000 - 8 - 100 = 892
        assertEquals(new MenuBounds(400, 892, 200, 100), place(0.4f, 0.5f, 0.2f, 0.05f, 200, 100));
    }

    @Test
    public void withNoRoomAboveItGoesBelowAndStaysInsideTheEdge() {
        // anchor 20..120 px: above would be -88, below is 120 + 8; the centre 975 is clamped to 800
        assertEquals(new MenuBounds(800, 128, 200, 100), place(0.95f, 0.01f, 0.05f, 0.05f, 200, 100));
    }

    @Test
    public void aMenuWiderThanTheSafeAreaIsNotPlaced() {
        assertNull(place(0.4f, 0.5f, 0.2f, 0.05f, 1200, 100));
    }
}
