package com.netease.gl.servicedebug.disklog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.NimLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The disk log writes each line to the day's file, and stops writing while its interceptor says no.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskLogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private boolean writable = true;

    @Test
    public void writesLinesToTheDaysFileUnlessIntercepted() throws Exception {
        NimLog.initDateNLog(null, folder.getRoot().getPath(), "gl_", 0, 0, 0, false, () -> writable);

        AbsNimLog.i("net", "first line");
        writable = false;
        AbsNimLog.i("net", "dropped line");

        String text = new String(Files.readAllBytes(new File(AbsNimLog.getLog().getLogPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("I/net: ") && text.contains("first line"));
        assertFalse(text.contains("dropped line"));
    }
}
