package com.netease.gl.servicedebug.disklog.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.NimLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The page log: each screen (through DiskLogActivityManager, as MainProcessTask installs it), each dialog and
 * page built on DiskLogDialogFragment / DiskLogFragment and each receiver on BaseBroadcastReceiver writes a line
 * with its class name to the disk log when it comes and goes.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskLogPageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public static class GuideDialog extends DiskLogDialogFragment {
    }

    public static class ListPage extends DiskLogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    public static class CropReceiver extends BaseBroadcastReceiver {
    }

    private int lines(String name) throws Exception {
        String text = new String(Files.readAllBytes(new File(AbsNimLog.getLog().getLogPath()).toPath()),
                StandardCharsets.UTF_8);
        return text.split(name, -1).length - 1;
    }

    @Test
    public void dialogsAndPagesWriteTheirComingAndGoing() throws Exception {
        NimLog.initDateNLog(null, folder.getRoot().getPath(), "gl_", 0, 0, 0, false, () -> true);
        DiskLogActivityManager.getInstance().install(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(lines("FragmentActivity") >= 2);

        GuideDialog dialog = new GuideDialog();
        dialog.show(activity.getSupportFragmentManager(), "guide");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lines("GuideDialog"));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lines("GuideDialog"));

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ListPage(), "list").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lines("ListPage") >= 2);

        new CropReceiver().onReceive(activity, new Intent("crop"));
        assertEquals(1, lines("CropReceiver"));
    }
}
