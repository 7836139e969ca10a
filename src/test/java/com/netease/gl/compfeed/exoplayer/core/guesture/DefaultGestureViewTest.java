package com.netease.gl.compfeed.exoplayer.core.guesture;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultGestureViewTest {

    /** A video of 100 s, at 10 s; records what the view asks of it. */
    private static class Player implements PlayerGesture {
        final List<String> calls = new ArrayList<>();

        @Override public long getDuration() { return 100_000; }
        @Override public long getPosition() { return 10_000; }
        @Override public boolean isVideoPrepare() { return true; }
        @Override public void handleLongPress() { calls.add("longPress"); }
        @Override public void onContinueEvent() { calls.add("continue"); }
        @Override public void handleModifyProgress(long progress) { calls.add("seek " + progress); }
        @Override public boolean handleDoubleTap(MotionEvent e) { calls.add("doubleTap"); return true; }
        @Override public boolean handleSingleTapUp(MotionEvent e) { calls.add("tap"); return true; }
    }

    private DefaultGestureView newView(Player player) {
        DefaultGestureView view = new DefaultGestureView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 500);
        view.initPlayerGesture(player);
        return view;
    }

    private static void drag(DefaultGestureView view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 250, 0));
    }

    @Test
    public void aHorizontalDragSeeksByItsShareOfTheWidth() {
        Player player = new Player();
        drag(newView(player), 100, 600);
        // Half the width forward from 10 s of a 100 s video.
        assertEquals("[seek 60000]", player.calls.toString());
    }

    @Test
    public void theSeekStopsAtTheStartAndDoesNothingWhenDisabled() {
        Player player = new Player();
        DefaultGestureView view = newView(player);
        drag(view, 900, 100);
        assertEquals("[seek 0]", player.calls.toString());

        player.calls.clear();
        view.setEnableModifyProgress(false);
        drag(view, 100, 600);
        assertEquals("[]", player.calls.toString());
    }

    @Test
    public void aMoveAfterALongPressOnTheLeftThirdReachesTheSideListener() {
        Player player = new Player();
        DefaultGestureView view = newView(player);
        List<String> side = new ArrayList<>();
        view.setPlayerLongPressListener(new PlayerBroadSideLongPressListener() {
            @Override public void onSideMove(SideArea area, float dx, float dy) { side.add("move " + area + " " + dy); }
            @Override public void onSideRelease(SideArea area) { side.add("release " + area); }
            @Override public void onSideScroll(SideArea area, float dx, float dy) { side.add("scroll " + area + " " + dy); }
        });
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.onTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals("[longPress, continue]", player.calls.toString());
        assertEquals("[scroll LEFT 50.0, move LEFT 50.0, release LEFT]", side.toString());
    }
}
