package com.netease.gl.service.runtime.bigscenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.glbase.R;
import com.netease.gl.service.cg.FinishGameEvent;
import com.netease.gl.service.cg.ZennoRioManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Entering a big scene (here the voice room) while the cloud game runs: the user is asked first; "cancel" keeps the
 * game, "continue" ends it and goes on. With no other scene running, the scene goes on without asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class BigScenesManagerTest {
    private final List<String> seen = new ArrayList<>();

    private final BigScenesManagerSdk.CheckScenesResult result = new BigScenesManagerSdk.CheckScenesResult() {
        @Override
        public void hasCancel() {
            seen.add("cancel");
        }

        @Override
        public void hasDisposeOtherScenesAndContinue(boolean disposed) {
            seen.add("continue/" + disposed);
        }
    };

    @Subscribe
    public void onEvent(FinishGameEvent event) {
        seen.add("game finished");
    }

    @Test
    public void asksBeforeEndingTheCloudGame() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        EventBus.getDefault().register(this);
        BigScenesManager manager = BigScenesManager.getInstance();
        ZennoRioManager.getInstance().markInZennoRio(true);

        manager.checkBigScenes(activity, BigScenesLogHelper.SCENES_DS_VOICE_ROOM, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.layout_left).performClick();

        manager.checkBigScenes(activity, BigScenesLogHelper.SCENES_DS_VOICE_ROOM, result);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_right).performClick();

        ZennoRioManager.getInstance().markInZennoRio(false);
        manager.checkBigScenes(activity, BigScenesLogHelper.SCENES_CLOUD_GAME, result);
        EventBus.getDefault().unregister(this);

        assertEquals(List.of("cancel", "game finished", "continue/true", "continue/false"), seen);
    }
}
