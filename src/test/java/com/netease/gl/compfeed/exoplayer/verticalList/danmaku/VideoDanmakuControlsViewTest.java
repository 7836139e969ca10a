package com.netease.gl.compfeed.exoplayer.verticalList.danmaku;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class VideoDanmakuControlsViewTest {

    @Test
    public void thePortraitSendButtonShowsWhileDanmakuIsAllowedAndOnAndSends() {
        VideoDanmakuControlsView view = new VideoDanmakuControlsView(RuntimeEnvironment.getApplication());
        int[] sent = {0};
        view.bindListeners(() -> Unit.INSTANCE, () -> {
            sent[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(View.GONE, view.getVisibility());

        view.updateToggleState(true, true, true, true, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.getChildAt(0).performClick();
        assertEquals(1, sent[0]);

        // a scene that forbids danmaku hides the row again
        view.updateToggleState(true, true, false, true, true);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void theSendButtonSendsAgainAfterItsListenersAreClearedAndBoundAgain() {
        VideoDanmakuControlsView view = new VideoDanmakuControlsView(RuntimeEnvironment.getApplication());
        int[] sent = {0};
        view.updateToggleState(true, true, true, true, true);
        view.bindListeners(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
        view.clearListeners();
        view.bindListeners(() -> Unit.INSTANCE, () -> {
            sent[0]++;
            return Unit.INSTANCE;
        });
        view.getChildAt(0).performClick();
        assertEquals(1, sent[0]);
    }
}
