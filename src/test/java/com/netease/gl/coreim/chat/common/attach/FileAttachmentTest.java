package com.netease.gl.coreim.chat.common.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.netease.gl.glbase.app.AppDirs;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileAttachmentTest {

    @Rule
    public TemporaryFolder cache = new TemporaryFolder();

    @Test
    public void storedAttachmentReadsBackAndFindsItsDownload() throws Exception {
        AppDirs.appCacheDir = cache.getRoot().getAbsolutePath();
        AudioAttachment sent = new AudioAttachment();
        sent.setUrl("https://nos.example/a");
        sent.setMd5("abc123");
        sent.setSize(2048L);
        sent.setExtension("aac");
        sent.setPath("/not/there.aac");

        AudioAttachment read = new AudioAttachment(sent.toJson(false));
        assertEquals("https://nos.example/a", read.getUrl());
        assertEquals("abc123", read.getMd5());
        assertEquals(2048, read.getSize());
        assertEquals("aac", read.getExtension());
        assertFalse(sent.toJson(true).contains("/not/there.aac"));

        // not downloaded yet: no local file
        assertNull(read.getPath());
        String saved = read.getPathForSave();
        assertEquals(new File(new File(cache.getRoot(), "audio"), "abc123.aac").getAbsolutePath(), saved);
        assertTrue(new File(saved).createNewFile());
        assertEquals(saved, read.getPath());
    }

    @Test
    public void thumbKeepsAspectWithinMaxEdge() {
        ImageAttachment image = new ImageAttachment();
        Pair<Integer, Integer> wide = image.getThumbSize(4000, 1000);
        assertEquals(400, (int) wide.first);
        assertEquals(100, (int) wide.second);
        Pair<Integer, Integer> small = image.getThumbSize(120, 80);
        assertEquals(120, (int) small.first);
        assertEquals(80, (int) small.second);
    }
}
